/*
 * Drives three signup fragments that take turns in one container and share a SignupViewModel as
 * their state. The activity reacts to that model's LiveData for continue and back presses,
 * per-step completeness and field errors. Continue takes step 1 to step 2, and step 2 to the
 * consent step once the GDPR statements have loaded. On the consent step it starts the SDK
 * registration on a worker thread and handles the result back on the main thread. Step titles and
 * the button state come from whichever fragment sits in the container, so refreshStepUI runs on
 * data changes and on back stack changes.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.LoginUserPreferences;
import com.norbero.callmefive.CallMeSdkWrapper.RegistrationViewControllerService;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.ActivitySignupBinding;
import com.norbero.callmefive.fragments.signup.SignupStep1Fragment;
import com.norbero.callmefive.fragments.signup.SignupStep2Fragment;
import com.norbero.callmefive.fragments.signup.SignupStep3Fragment;
import com.norbero.callmefive.interfaces.IGDPRProvider;
import com.norbero.callmefive.viewmodels.SignupViewModel;

import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Hosts the three signup steps (name and country, e-mail and password, GDPR consent) over one
 * activity-scoped SignupViewModel, and registers the account after the last one. The activity
 * finishes with RESULT_OK once the account is created and its credentials are saved for the login
 * form.
 */
public class SignupActivity extends BaseActivity {

    private static final String LOADER_MANAGER_TAG = "[SIGNUP]";

    public ActivitySignupBinding binding;
    public LoaderManager loaderManager = null;

    /**
     * Null and false emissions are ignored, so only a true value leads to onContinue.
     */
    private final Observer<Boolean> continuePressedObserver = pressed -> {
        if (pressed != null && pressed) {
            onContinue();
        }
    };

    /**
     * Routes a back request from the view model through the activity's normal back handling, which
     * pops a step or leaves the screen from step 1.
     */
    private final Observer<Boolean> backPressedObserver = pressed -> {
        if (pressed != null && pressed) {
            onBackPressed();
        }
    };

    /**
     * The emitted value is not used: any change to any of the three step flags re-runs
     * refreshStepUI, which reads the flag of the step currently shown.
     */
    private final Observer<Boolean> stepDataFilledObserver = filled -> refreshStepUI();

    /**
     * Fires after a replace with addToBackStack and after a pop, so the header and button follow
     * the step shown in both directions.
     */
    private final FragmentManager.OnBackStackChangedListener backStackChangedListener = this::refreshStepUI;

    /**
     * Each invalid field shows its error; a field missing from the set hides it.
     */
    private final Observer<Set<SignupViewModel.ErrorField>> errorsFieldsObserver = errors -> {
        // All three observables are set on every emission; for example {EMAIL} makes the e-mail
        // error VISIBLE and the two password errors GONE.
        SignupViewModel viewModel = binding.getViewModel();
        viewModel.emailErrorObservable.set(errors.contains(SignupViewModel.ErrorField.EMAIL) ? View.VISIBLE : View.GONE);
        viewModel.passwordErrorObservable.set(errors.contains(SignupViewModel.ErrorField.PASSWORD) ? View.VISIBLE : View.GONE);
        viewModel.repeatedPasswordErrorObservable.set(errors.contains(SignupViewModel.ErrorField.REPEAT_PASSWORD) ? View.VISIBLE : View.GONE);
    };

    private final Observer<IGDPRProvider.Error> errorMandatoryStatementObserver = error -> {
        // Only MANDATORY shows a warning here; any other value leaves the screen as it is.
        if (error == IGDPRProvider.Error.MANDATORY) {
            showGenericWarning(getString(R.string.Warning), getString(R.string.Registration_Failure_Missing_Mandatory_Statements));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding is created before anything else reads it; observers, refreshStepUI and every
        // step transaction go through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        // ViewModelProvider(this) scopes the model to the activity, so the entered data survives a
        // configuration change along with the fragments.
        SignupViewModel signupViewModel = new ViewModelProvider(this).get(SignupViewModel.class);
        binding.setViewModel(signupViewModel);
        // Applies the view model to the layout now rather than on the next frame.
        binding.executePendingBindings();

        initControls();
        loaderManager = createLoaderManager(LOADER_MANAGER_TAG);

        // Titles and the continue button follow the step shown, including after a back.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);

        // The first step is added without a back stack entry, so back from step 1 leaves the
        // activity. A recreated activity gets its steps back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), new SignupStep1Fragment(), "FRAGMENT_SIGNUP_STEP1")
                    .commit();
        }

        // Observers use the activity as lifecycle owner, so they are called only while it is
        // started and are removed when it is destroyed.
        observeViewModel();
    }

    private void observeViewModel() {
        SignupViewModel signupViewModel = binding.getViewModel();
        signupViewModel.getOnContinuePressed().observe(this, continuePressedObserver);
        signupViewModel.getOnBackPressed().observe(this, backPressedObserver);
        signupViewModel.getIsDataStep1Filled().observe(this, stepDataFilledObserver);
        signupViewModel.getIsDataStep2Filled().observe(this, stepDataFilledObserver);
        signupViewModel.getIsDataGDPRFilled().observe(this, stepDataFilledObserver);
        signupViewModel.getErrorsFields().observe(this, errorsFieldsObserver);
        signupViewModel.getErrorMandatoryStatement().observe(this, errorMandatoryStatementObserver);
    }

    private Fragment getCurrentStep() {
        // Returns null before the first step's transaction has run; refreshStepUI then falls into
        // the step 1 branch and onContinue does nothing.
        return getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
    }

    /**
     * The continue button is enabled only while the step shown has all its data; the last step
     * shows the registration label and its own title.
     */
    private void refreshStepUI() {
        // onDestroy sets binding to null, and this check stops a late back stack callback from
        // dereferencing it.
        if (binding == null) {
            return;
        }
        SignupViewModel signupViewModel = binding.getViewModel();
        Fragment step = getCurrentStep();
        Boolean filled;
        if (step instanceof SignupStep3Fragment) {
            filled = signupViewModel.getIsDataGDPRFilled().getValue();
            binding.txtPageTitle.setText(R.string.Registration_AlmostDone);
            binding.txtPageSubtitle.setText(R.string.Registration_ThirdStep_Description);
            binding.btnContinue.setText(R.string.Registration_EndRegistration);
        } else {
            filled = step instanceof SignupStep2Fragment ?
                    signupViewModel.getIsDataStep2Filled().getValue() :
                    signupViewModel.getIsDataStep1Filled().getValue();
            binding.txtPageTitle.setText(R.string.Registration_Welcome);
            binding.txtPageSubtitle.setText(R.string.Registration_Description);
            binding.btnContinue.setText(R.string.Registration_Continue);
        }
        binding.btnContinue.setEnabled(filled != null && filled);
    }

    /**
     * The view model emits continue only for a step whose data passed its checks.
     */
    private void onContinue() {
        // A null or unknown fragment matches no branch, so the press is dropped.
        Fragment step = getCurrentStep();
        if (step instanceof SignupStep1Fragment) {
            goToStep(SignupStep2Fragment.newInstance(), "FRAGMENT_SIGNUP_STEP2");
        } else if (step instanceof SignupStep2Fragment) {
            goToConsentStep();
        } else if (step instanceof SignupStep3Fragment) {
            register();
        }
    }

    private void goToStep(Fragment fragment, String tag) {
        // replace removes the shown step, and addToBackStack(null) records it so back returns to
        // it. commit is asynchronous, so getCurrentStep sees the new step only after the
        // transaction runs.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The consent step lists the GDPR statements, so they are fetched before it is shown; without
     * them the user stays on step 2.
     */
    private void goToConsentStep() {
        // The loader is hidden in the callback before the finishing check, so it never stays up
        // when the activity is closing.
        loaderManager.show();
        // runOnUiThread makes the fragment transaction and dialogs run on the main thread,
        // whatever thread delivers the result.
        GDPRManagerService.getInstance().getStatements(result -> runOnUiThread(() -> {
            loaderManager.hide();
            // No transaction or dialog is started once the activity is going away.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (result.isSuccess()) {
                goToStep(SignupStep3Fragment.newInstance(), "FRAGMENT_SIGNUP_STEP3");
            } else {
                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Registration_Get_Statements_Failure));
            }
        }));
    }

    private void register() {
        SignupViewModel signupViewModel = binding.getViewModel();
        // A fresh service is built for every attempt and filled with the view model's values at
        // the moment of the press.
        RegistrationViewControllerService registrationService = new RegistrationViewControllerService();
        registrationService.setName(signupViewModel.getName());
        registrationService.setSurname(signupViewModel.getSurname());
        registrationService.setEmail(signupViewModel.getEmail());
        registrationService.setPassword(signupViewModel.getPassword());
        registrationService.setCountryCode(signupViewModel.getCountryCode());

        // Both completion paths hide the loader on the main thread before handling the result.
        loaderManager.show();
        // The SDK is called off the main thread; the completion comes back through runOnUiThread.
        Executors.newSingleThreadExecutor().execute(() ->
                registrationService.register(new RegistrationViewControllerService.RegistrationCompletion() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(() -> {
                            loaderManager.hide();
                            // E-mail and password are read back from the service, so the stored
                            // values are the ones that were sent.
                            onRegistrationSuccess(registrationService.getEmail(), registrationService.getPassword());
                        });
                    }

                    @Override
                    public void onFailure(RegistrationViewControllerService.Error error) {
                        runOnUiThread(() -> {
                            loaderManager.hide();
                            onRegistrationFailure(error);
                        });
                    }
                }, signupViewModel.getGDPRStatementList()));
    }

    /**
     * The new credentials are stored for the login form, which reloads them on RESULT_OK. The
     * account still has to be activated from the e-mail, which the popup says.
     */
    private void onRegistrationSuccess(String email, String password) {
        LoginUserPreferences loginUserPreferences = new LoginUserPreferences(this);
        loginUserPreferences.setEMail(email);
        loginUserPreferences.setPassword(password);
        // The result is set before the popup, so RESULT_OK is returned however the activity
        // finishes afterwards.
        setResult(RESULT_OK);

        showGenericSuccessfulWithButton(getString(R.string.Registration_Link),
                getString(R.string.Registration_Activation),
                getString(R.string.OK),
                false,
                new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton popup) {
                        popup.onHide();
                        finish();
                    }

                    // This handler does nothing, so the only path shown here that finishes the
                    // activity is the button.
                    @Override
                    public void onCloseClick(BlurPopupWithButton popup) {
                    }
                });
    }

    private void onRegistrationFailure(RegistrationViewControllerService.Error error) {
        String title = getString(R.string.Registration_Failure_Registration_Title);
        // Each known error gets its own message under the registration title. CONNECTIVITY uses
        // the offline title instead, and any other value falls to the generic description.
        switch (error) {
            case EMAIL_TAKEN:
                showGenericError(title, getString(R.string.Registration_Failure_Email_Taken));
                break;
            case INVALID_EMAIL:
                showGenericError(title, getString(R.string.Registration_EmailError));
                break;
            case INVALID_PASSWORD:
                showGenericError(title, getString(R.string.Registration_PasswordError));
                break;
            case MISSING_STATEMENT:
                showGenericError(title, getString(R.string.Registration_Failure_Missing_Statements));
                break;
            case PENDING_DELETION:
                // Unlike the other cases, this uses a popup with its own close label and no click
                // listener.
                showGenericErrorWithButton(title,
                        getString(R.string.Registration_Failure_PendingDeletion_Description),
                        getString(R.string.Registration_Failure_PendingDeletion_Close),
                        false,
                        null);
                break;
            case CONNECTIVITY:
                showGenericError(getString(R.string.Reachability_Offline_Title), getString(R.string.Reachability_Offline_Description));
                break;
            default:
                showGenericError(title, getString(R.string.Generic_Error_Description));
                break;
        }
    }

    /**
     * Opens a statement's document.
     */
    public void goToTermsConditions(String url) {
        // Opens the same viewer with the same extra as TermsPrivacyWithButtonsActivity.
        Intent intent = new Intent(this, TermsPrivacyActivity.class);
        intent.putExtra(TermsPrivacyActivity.URL_KEY, url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before binding is cleared.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        binding = null;
        super.onDestroy();
    }
}
