/*
 * Drives the login screen: it binds a LoginViewModel, watches the view model's LiveData outputs,
 * and turns each value into form errors, popups, toasts or a move to another screen. onCreate
 * builds the binding, fills the form from saved preferences, registers result launchers, builds
 * the observers and only then subscribes them, since subscribing needs the observers to be built.
 * onResume asks for an autologin unless a login is already running, and adds the stored server
 * mode to the subtitle. A touch gesture on the title opens a code popup; a valid code, once
 * confirmed, writes a new server mode to the persistent repository. The static _loginActivity lets
 * the static signup method and the login error popups reach the most recently created instance.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.LoginUserPreferences;
import com.norbero.callmefive.CallMeSdkWrapper.PersistentDataRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.components.blur.BlurPopupWithInputText;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.ActivityLoginBinding;
import com.norbero.callmefive.utility.AskNotificationPermission;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.utility.FingerTapCounter;
import com.norbero.callmefive.utility.OperationStatus;
import com.norbero.callmefive.utility.NorberoServerMode;
import com.norbero.callmefive.utility.listener.PasswordOnFocusChangeListener;
import com.norbero.callmefive.utility.listener.PasswordTextWatcher;
import com.norbero.callmefive.viewmodels.LoginViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class LoginActivity extends BaseActivity {
	/**
	 * Used as the loader manager tag and also as the log tag when a server mode change fails.
	 */
	public static final String LOADER_MANAGER_TAG = "LOGIN";	
	/**
	 * Created in onCreate and disposed in onDestroy; the loader observer checks it for null before
	 * use.
	 */
	public LoaderManager loaderManager = null;
	LoginUserPreferences loginUserPreferences;
	ActivityLoginBinding binding;	
	private final NorberoServerMode norberoServerMode = new NorberoServerMode();
	/**
	 * Set in onCreate to the newest instance. The static signup method and the error popups in
	 * loginSuccessfully use it instead of this.
	 */
	static LoginActivity _loginActivity;
	/**
	 * Kept between askNotificationPermission and the permission callback, which forwards the grant
	 * result only when this is set.
	 */
	private AskNotificationPermission skNotificationPermission = null;

	/**
	 * Observers are assigned in initObservers and subscribed in observeViewModel, so initObservers
	 * must run first or null would be subscribed.
	 */
	Observer<Integer> loaderVisibility = null;
	Observer<LoginViewModel.ClearLogState> clearLogStateObserver = null;
	Observer<ArrayList<Uri>> logFilesToExportObserver = null;
	Observer<Integer> autologinResponse = null;
	Observer<OperationStatus> sendActivationLinkResponse = null;
	Observer<Integer> visibilityPopupErrorGDPRObserver = null;
	Observer<Boolean> goToGDPRTerms = null;
	Observer<Boolean> isAllDataFilledObserver = null;
	Observer<Boolean> isLoginSuccessfullyObserver = null;
	Observer<Boolean> forgotPasswordObserver = null;

	/**
	 * Built at field creation rather than in initObservers. Only a true value vibrates the title
	 * and opens the code popup; closing the popup resets the flag through onDismissEnded.
	 */
	final Observer<Boolean> showChangerEnvironmentObserver = show -> {
		if (show) {
			binding.txtPageTitle.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			openInsertCodeChangeEnvironmentPopup();
		}
	};

	/**
	 * Both launchers are registered from onCreate, which comes before the activity starts, as
	 * registerForActivityResult requires.
	 */
	private ActivityResultLauncher<Intent> signupLauncher = null;
	private ActivityResultLauncher<Intent> gdprTermsResult = null;

	/**
	 * The subtitle touch counter starts the view model's log control on a DOWN event with tap
	 * count 1 and ends it on any non-DOWN event.
	 */
	private final FingerTapCounter fingerSubtitleTapListener = new FingerTapCounter(
			(tapCount, motion) -> {
				if (motion == FingerTapCounter.Motion.DOWN) {
					if (tapCount == 1)
						binding.getViewModel().logControlOnActionDown();
				} else {
					binding.getViewModel().logControlOnActionUp();
				}
			}
	);

	/**
	 * The same pattern on the title drives the environment-change gesture, which ends in
	 * showChangerEnvironmentObserver opening the code popup.
	 */
	private final FingerTapCounter fingerTitleTapListener = new FingerTapCounter(
			(tapCount, motion) -> {
				if (motion == FingerTapCounter.Motion.DOWN) {
					if (tapCount == 1)
						binding.getViewModel().changeEnvironmentOnActionDown();
				} else {
					binding.getViewModel().changeEnvironmentOnActionUp();
				}
			}
	);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// executePendingBindings applies the view model to the views right away, before the
		// listeners in initUI are attached.
		binding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
		binding.setViewModel(new LoginViewModel(this));
		binding.executePendingBindings();
		initControls();
		loaderManager = createLoaderManager(LOADER_MANAGER_TAG);
		_loginActivity = this;
		// Must be created before initUI, because initUI ends with loadSavedCredentials, which
		// reads these preferences.
		loginUserPreferences = new LoginUserPreferences(this);
		initUI();
		initActivityResultLauncher();
		initObservers();
		observeViewModel();
	}

	private void initActivityResultLauncher() {
		// A successful signup refills the form from the stored preferences; any other result
		// leaves the form as it was.
		signupLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getResultCode() == RESULT_OK) {
						loadSavedCredentials();
					}
				}
		);

		// Accepting the terms goes on to the home page, cancelling logs out with forced deletion,
		// and any other result code does nothing.
		gdprTermsResult = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getResultCode() == RESULT_OK) {
						binding.getViewModel().goToHomepage();
					} else if (result.getResultCode() == RESULT_CANCELED) {
						binding.getViewModel().logoutAndForceDelete();
					}
				}
		);
	}

	private void initObservers() {
		// VISIBLE shows the loader and INVISIBLE hides it; GONE and any other value are ignored.
		loaderVisibility = visibility -> runOnUiThread(() -> {
			if (visibility == View.VISIBLE) {
				if (loaderManager != null)
					loaderManager.show();
			} else if (visibility == View.INVISIBLE){
				if (loaderManager != null)
					loaderManager.hide();
			}
		});

		// NULL means there is nothing to report. CLEARED shows the success toast, and any other
		// state shows the error toast.
		clearLogStateObserver =  state -> {
			if (state != LoginViewModel.ClearLogState.NULL) {
				Toast.makeText(this, state==LoginViewModel.ClearLogState.CLEARED? R.string.Information_LogCleaned: R.string.Information_LogCleanError,
						Toast.LENGTH_SHORT).show();
			}
		};

		// An empty list is ignored, so no share is started without files.
		logFilesToExportObserver = files -> {
			if (!files.isEmpty()) {
				shareFiles(files);
			}
		};

		autologinResponse = value -> runOnUiThread(() -> {
			// Only a successful autologin opens the home page and closes this screen; any other
			// value leaves the user on the login form.
			if (value == LoginViewModel.AUTOLOGIN_LOGGED_WITH_PLACE || value == LoginViewModel.AUTOLOGIN_LOGGED_WITHOUT_PLACE) {
				Intent homepageIntent = new Intent(this, HomePageActivity.class);
				startActivity(homepageIntent);
				finish();
			}
		});

		// SUCCESS shows the activation link popup and FAILED shows an error; any other status
		// shows nothing.
		sendActivationLinkResponse = status -> runOnUiThread(() -> {
			switch (status) {
				case SUCCESS ->
						showGenericNoStyleWithButton(getString(R.string.Registration_Link), getString(R.string.Registration_Activation), getString(R.string.OK), false, null);
				case FAILED -> showGenericError(getString(R.string.Login_Error_NotEnabled_Title), getString(R.string.Generic_Error_Description));
			}
		});

		// Only VISIBLE shows the generic error popup.
		visibilityPopupErrorGDPRObserver = visibility -> {
			if (visibility == View.VISIBLE)
				showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
		};

		// On true, autologin is enabled and the login status is reset before the terms screen
		// opens in FROM_LOGIN mode; its result comes back through gdprTermsResult.
		goToGDPRTerms = terms -> {
			if (terms) {
				loginUserPreferences.enableAutologin(true);
				binding.getViewModel().resetLoginStatus();
				final Intent intent = new Intent(LoginActivity.this,
						TermsPrivacyWithButtonsActivity.class);
				intent.putExtra(BundleKeys.MODE_SCREEN_KEY, BundleKeys.ModeScreen.FROM_LOGIN.name());
				gdprTermsResult.launch(intent); //Go to GDPR activity and come back again
			}
		};

		// The three method references send each LiveData value to the public handlers below.
		isAllDataFilledObserver = this::loginResponse;

		isLoginSuccessfullyObserver = this::loginSuccessfully;

		forgotPasswordObserver = this::forgotPassword;
	}

	private void observeViewModel() {
		// Each subscription uses this activity as its lifecycle owner, so callbacks stop once it
		// is destroyed.
		binding.getViewModel().getLoaderVisibility().observe(this, loaderVisibility);
		binding.getViewModel().getClearLogStateLiveData().observe(this, clearLogStateObserver);
		binding.getViewModel().getLogFilesToExportLiveData().observe(this, logFilesToExportObserver);
		binding.getViewModel().getShowDialogChangeEnvironmentLiveData().observe(this, showChangerEnvironmentObserver);
		binding.getViewModel().getAutologinResponse().observe(this, autologinResponse);
		binding.getViewModel().getSendActivationLinkStatus().observe(this, sendActivationLinkResponse);
		binding.getViewModel().getVisibilityPopupErrorGDPR().observe(this, visibilityPopupErrorGDPRObserver);
		binding.getViewModel().getGoToGDPRScreen().observe(this, goToGDPRTerms);
		binding.getViewModel().getIsAllDataFilled().observe(this, isAllDataFilledObserver);
		binding.getViewModel().getIsLoginSuccessfully().observe(this, isLoginSuccessfullyObserver);
		binding.getViewModel().getForgotPassword().observe(this, forgotPasswordObserver);
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The loader is disposed and the binding is dropped before super.onDestroy.
		if(loaderManager != null) {
			loaderManager.dispose();
		}
		binding = null;
		super.onDestroy();
	}

	private void initUI() {
		//Underline text password forgot
		SpannableString content = new SpannableString(getString(R.string.Login_RecoveryPassword));
		// Underlines the whole string, from index 0 to its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		binding.txtPasswordForgot.setText(content);

		// The password layout starts with no end icon; the password listeners attached below
		// receive the same layout.
		binding.txtPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);

		//Underline text sign up
		content = new SpannableString(getString(R.string.Login_SignUp));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		binding.txtSignUp.setText(content);

		// Each field gets a filter array holding only the EmojiFilter, which replaces any filters
		// already set.
		binding.textEmail.setFilters(new InputFilter[]{new EmojiFilter()});
		binding.textPassword.setFilters(new InputFilter[]{new EmojiFilter()});

		// Every focus change tells the view model the fields changed. Gaining focus hides the
		// email error and highlights the field; losing focus makes the background transparent
		// again.
		binding.textEmail.setOnFocusChangeListener((view, hasFocus) -> {
			binding.getViewModel().onFieldChanged();
			if(hasFocus){
				//Reset error email
				binding.iconErrorEmailLogin.setVisibility(View.GONE);
				binding.txtLoginEmailError.setVisibility(View.GONE);
				binding.txtEmail.setBackgroundColor(getResources().getColor(R.color.white_alpha_12,null));
			}else{
				binding.txtEmail.setBackgroundColor(Color.TRANSPARENT);
			}
		});

		// Each finished edit of the email tells the view model, the same as a focus change does.
		binding.textEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			@Override
			public void afterTextChanged(Editable s) {
				binding.getViewModel().onFieldChanged();
			}
		});

		// Gaining focus on the password hides its error message; the change callback also runs on
		// each password edit.
		binding.textPassword.setOnFocusChangeListener(new PasswordOnFocusChangeListener(binding.txtPassword, focuses -> {
			if (focuses) {
				//Reset error password
				binding.txtPasswordError.setVisibility(View.GONE);
			}
		}));

		binding.textPassword.addTextChangedListener(new PasswordTextWatcher(binding.txtPassword, () -> binding.getViewModel().onFieldChanged()));

		// Raw touches feed the tap counters declared above.
		binding.txtPageTitle.setOnTouchListener(fingerTitleTapListener);

		binding.txtPageSubtitle.setOnTouchListener(fingerSubtitleTapListener);
		// Fills the form last, after every filter and listener is attached.
		loadSavedCredentials();
	}

	private void loadSavedCredentials(){
		// The switch and both fields always take the stored values, overwriting whatever the user
		// has typed.
		binding.switchRememberUser.setChecked(loginUserPreferences.getRememberCredentials());
		binding.textEmail.setText(loginUserPreferences.getEMail());
		binding.textPassword.setText(loginUserPreferences.getPassword());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Autologin is requested on every resume except while a login is IN_PROGRESS, so a second
		// request is never started on top of one that is running.
		if (binding.getViewModel().getLoginStatus() != LoginViewModel.LoginStatus.IN_PROGRESS) {
			binding.getViewModel().requestLogin(LoginViewModel.Type.AUTOLOGIN);
			//Reset focus
			binding.textEmail.clearFocus();
			binding.textPassword.clearFocus();
		}

		String textSubtitle = getString(R.string.Login_Description);
		// The stored server mode decides the subtitle suffix; production leaves the plain
		// description.
		int serverMode = CallMeRepository.getInstance().persistentDataRepository.getServerMode();
		switch (serverMode) {
			case PersistentDataRepository.SERVER_MODE_PRE_PRODUCTION -> textSubtitle += " (pre-production)";
			case PersistentDataRepository.SERVER_MODE_DEVELOPMENT -> textSubtitle += " (develop)";
		}

		// For example, in development mode the subtitle reads the description followed by "
		// (develop)".
		binding.txtPageSubtitle.setText(textSubtitle);
	}

	/**
	 * Only false acts; null and true leave the form alone. Each empty field shows its own error,
	 * so both show when both are empty.
	 */
	public void loginResponse(Boolean isDataFilled){
		if(isDataFilled != null && !isDataFilled){
			if(TextUtils.isEmpty(binding.textEmail.getText())) {
				//Show icon error email
				binding.iconErrorEmailLogin.setVisibility(View.VISIBLE);
				binding.txtLoginEmailError.setVisibility(View.VISIBLE);
			}

			if(TextUtils.isEmpty(binding.textPassword.getText())) {
				//Show password error
				binding.txtPasswordError.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A null value is ignored. On success the switch state, autologin, password and email are all
	 * saved, whatever the switch says.
	 */
	public void loginSuccessfully(Boolean isSuccess){
		if(null == isSuccess)
			return;

		LoginUserPreferences userPreferences = new LoginUserPreferences(LoginActivity.this);

		if(isSuccess){
			userPreferences.setRememberCredentials(binding.switchRememberUser.isChecked());
			userPreferences.enableAutologin(true);
			userPreferences.setPassword(Objects.requireNonNull(binding.textPassword.getText()).toString());
			userPreferences.setEMail(Objects.requireNonNull(binding.textEmail.getText()).toString());
		}else{
			// A failure with no view model or no recorded error shows nothing.
			if(binding.getViewModel() == null || binding.getViewModel().loginError == null)
				return;

			// The recorded error decides the popup; each case shows a title and message, and some
			// add a button.
			switch (binding.getViewModel().loginError){
				case INVALID_CREDENTIALS:
					_loginActivity.showGenericError(_loginActivity.getString(R.string.Login_Error_InvalidCredentials_Title),_loginActivity.getString(R.string.Login_Error_InvalidCredentials_Message));
					break;
				case ACCOUNT_NOT_ENABLED:
					// For a disabled account, close only hides the popup, and the button asks the
					// view model to send an activation link; the outcome comes back through
					// sendActivationLinkResponse.
					_loginActivity.showGenericErrorWithButton(_loginActivity.getString(R.string.Login_Error_NotEnabled_Title), _loginActivity.getString(R.string.Login_Error_NotEnabled_Message), _loginActivity.getString(R.string.Login_Error_NotEnabled_SendLink), true, new BlurPopupWithButton.OnClickButtonListener() {
						@Override
						public void onCloseClick(BlurPopupWithButton blurPopupWithButton) {
							blurPopupWithButton.onHide();
						}

						@Override
						public void onButtonClick(BlurPopupWithButton blurPopupWithButton) {
							binding.getViewModel().onSendActivationLink();
						}
					});
					break;
				case ACCOUNT_ON_PENDING_DELETION:
					// For pending deletion, the button hides the popup and close does nothing.
					_loginActivity.showGenericErrorWithButton(_loginActivity.getString(R.string.Login_Error_NotEnabled_Title), _loginActivity.getString(R.string.Login_Error_PendingDeletion_Message), _loginActivity.getString(R.string.Login_Error_PendingDeletion_Close), false, new BlurPopupWithButton.OnClickButtonListener() {
						@Override
						public void onCloseClick(BlurPopupWithButton blurPopupWithButton) {
						}

						@Override
						public void onButtonClick(BlurPopupWithButton blurPopupWithButton) {
							blurPopupWithButton.onHide();
						}
					});
					break;
				case INVALID_TIME:
					_loginActivity.showGenericError(_loginActivity.getString(R.string.Login_Error_NotEnabled_Title),_loginActivity.getString(R.string.Uncorrect_Time_Set));
					break;
				// Any other error shows the generic description.
				default:
					_loginActivity.showGenericError(_loginActivity.getString(R.string.Login_Error_NotEnabled_Title),_loginActivity.getString(R.string.Generic_Error_Description));
					break;
			}
		}
	}

	/**
	 * Starts signup only when start is true. The view only supplies the context; the launcher of
	 * _loginActivity receives the result.
	 */
	public static void signup(View view, Boolean start) {
		if (start != null && start) {
			Intent signupIntent = new Intent(view.getContext(), SignupActivity.class);
			_loginActivity.signupLauncher.launch(signupIntent);
		}
	}

	/**
	 * Clears both field errors and backgrounds before opening the forgot password screen, so the
	 * form looks clean on return.
	 */
	public void forgotPassword(Boolean forgotPassword){
		if(forgotPassword != null && forgotPassword){
			//Reset error email
			binding.iconErrorEmailLogin.setVisibility(View.GONE);
			binding.txtLoginEmailError.setVisibility(View.GONE);
			binding.txtEmail.setBackgroundColor(Color.TRANSPARENT);

			//Reset error password
			binding.txtPasswordError.setVisibility(View.GONE);
			binding.txtPassword.setBackgroundColor(Color.TRANSPARENT);

			startActivity(new Intent(this, ForgotPasswordActivity.class));
		}
	}

	/**
	 * Each call replaces the helper, so a later grant result reaches only the newest one.
	 */
	public void askNotificationPermission(AskPermission.Completion completion){
		skNotificationPermission = new AskNotificationPermission(LoginActivity.this);
		skNotificationPermission.checkPermission(requestPermissionLauncher, completion);
	}

	/**
	 * Registered in a field initializer, which runs when the activity is constructed and so before
	 * it starts.
	 */
	private final ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
						if(skNotificationPermission != null){
							skNotificationPermission.requestPermissionResponse(isGranted);
						}
					});

	/**
	 * The subtitle shows the mode message. Confirm runs the default handler and then applies the
	 * mode; cancel keeps the default handling.
	 */
	public void openConfirmYourChoicePopup(String selectedItem) {
		BlurPopupWithTwoButtonAndCheckbox blurPopupGeneric = new BlurPopupWithTwoButtonAndCheckbox.Builder(this, binding.rootContainer)
				.setTitle(getString(R.string.Secret_Code_Success))
				.setSubtitle(selectedItem)
				.setVisibilityCheckBox(View.GONE)
				.setButtonCancelTitle(getString(R.string.Secret_Code_Cancel))
				.setButtonConfirmTitle(getString(R.string.Secret_Code_Continue))
				.setButtonConfirmEnable(true)
				.setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
					@Override
					public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox blurPopupWithTwoButton, boolean checked) {
						BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(blurPopupWithTwoButton, checked);
						onConfirmYourChoicePopup();
					}
				})
				.build();
		setBlurPopupGeneric(blurPopupGeneric);
		blurPopupGeneric.onShow();
	}

	/**
	 * Confirm passes the typed text to onConfirmRenameCodeInput. Dismissal resets the view model
	 * flag that opened this popup.
	 */
	public void openInsertCodeChangeEnvironmentPopup() {
		BlurPopupWithInputText blurPopupWithInputText = new BlurPopupWithInputText.Builder(this, binding.rootContainer)
				.setTitle(getString(R.string.Secret_Code_Title))
				.setHintTextInput(getString(R.string.Secret_Code_Placeholder))
				.setButtonCancelTitle(getString(R.string.Secret_Code_Cancel))
				.setButtonConfirmTitle(getString(R.string.Secret_Code_Execute))
				.setOnDismissListener(new BlurPopupBase.OnDismissListener() {
					@Override
					public void onDismissEnded() {
						binding.getViewModel().resetShowDialogChangeEnvironmentLiveData();
					}
				})
				.setClickButtonListener(new BlurPopupWithInputText.OnClickButtonListener() {
					@Override
					public void onConfirmClick(BlurPopupWithInputText blurPopupWithTwoButtonAndTextInput, String text) {
						BlurPopupWithInputText.OnClickButtonListener.super.onConfirmClick(blurPopupWithTwoButtonAndTextInput, text);
						onConfirmRenameCodeInput(text);
					}
				})
				.build();
		setBlurPopupGeneric(blurPopupWithInputText);
		blurPopupWithInputText.onShow();
	}

	/**
	 * An empty code is ignored. A non-empty code is stored in norberoServerMode first, so the
	 * confirm popup and onConfirmYourChoicePopup both read the mode decoded from this same code.
	 */
	public void onConfirmRenameCodeInput(String code) {
		if (TextUtils.isEmpty(code))
			return;

		norberoServerMode.setCode(code);
		String message;

		NorberoServerMode.ServerMode serverMode = norberoServerMode.getServerMode();
		// INVALID and any other mode give an empty message. A code decoding to DEVELOPMENT gives
		// the develop message, which is shown for confirmation.
		message =  switch (serverMode) {
						case PRODUCTION -> getString(R.string.Secret_Code_Production);
						case PRE_PRODUCTION -> getString(R.string.Secret_Code_Preproduction);
						case DEVELOPMENT -> getString(R.string.Secret_Code_Develop);
						default -> "";
					};

		// if code is invalid show error popup
		if (serverMode == NorberoServerMode.ServerMode.INVALID) {
			showGenericError(getString(R.string.Secret_Code_Fail), "");
		} else {
			openConfirmYourChoicePopup(message);
		}
	}

	/**
	 * Reads the mode stored in norberoServerMode again, so it applies the code entered last.
	 */
	public void onConfirmYourChoicePopup() {
		String item;
		// Each of the three valid modes writes its own server mode constant and shows the same
		// success popup. Confirming DEVELOPMENT makes the next onResume add " (develop)" to the
		// subtitle.
		if (norberoServerMode.getServerMode() != NorberoServerMode.ServerMode.INVALID) {
			switch (norberoServerMode.getServerMode()) {
				case DEVELOPMENT:
					CallMeRepository.getInstance().persistentDataRepository.setServerMode(PersistentDataRepository.SERVER_MODE_DEVELOPMENT);
					item = getString(R.string.Secret_Code_Final_Success);
					showGenericSuccessful(item,"");
					break;
				case PRODUCTION:
					CallMeRepository.getInstance().persistentDataRepository.setServerMode(PersistentDataRepository.SERVER_MODE_PRODUCTION);
					item = getString(R.string.Secret_Code_Final_Success);
					showGenericSuccessful(item,"");
					break;

				case PRE_PRODUCTION:
					CallMeRepository.getInstance().persistentDataRepository.setServerMode(PersistentDataRepository.SERVER_MODE_PRE_PRODUCTION);
					item = getString(R.string.Secret_Code_Final_Success);
					showGenericSuccessful(item,"");
					break;

				// A mode other than the three known ones is reported and logged, and nothing is
				// written.
				default:
					showGenericError(getString(R.string.Secret_Code_Fail), "");
					ClientLogger.getLogger().warning(LOADER_MANAGER_TAG, "Failed to set server mode! Unknown selected server mode");
			}
		} else {
			// An invalid mode is reported and logged, and the stored server mode stays as it was.
			showGenericError(getString(R.string.Secret_Code_Fail), "");
			ClientLogger.getLogger().warning(LOADER_MANAGER_TAG, "Failed to set server mode! Invalid selected server mode");
		}
	}

}
