/*
 * Drives the login screen as a data-bound view model: it holds the typed email and password, runs
 * the sign-in sequence against the SDK and reports outcomes through LiveData fields that the
 * activity observes. A login goes from requestLogin through the SDK authenticator and lifecycle
 * start, then, for a full login, through the GDPR statement check and the notification permission
 * prompt, into loadData, which registers the stored push token and refreshes repository data
 * before checkLoadedPlaces posts the final result. loginStatus is the guard shared across these
 * asynchronous callbacks: a new login starts only from IDLE, and failures return it there through
 * setLogoutFailure. Two tap gesture recognizers on controls clear or export logs and open the
 * environment switch dialog.
 */
package com.norbero.callmefive.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.BR;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkDataUpdater;
import com.norbero.callmefive.CallMeSdkWrapper.CallsManager;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.ICallMeUpdateManager;
import com.norbero.callmefive.CallMeSdkWrapper.LoginUserPreferences;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.LoginActivity;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.LoginModel;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LogoutCleanupManager;
import com.norbero.callmefive.utility.OperationStatus;
import com.norbero.callmefive.utility.UITapGestureRecognizer;
import com.norbero.callmesdk.errors.external.AuthenticatorError;
import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.interfaces.IAuthenticator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginViewModel extends BaseObservable implements ICallMeUpdateManager {

    public static final String LOADER_VISIBILITY_TAG = "[LOGIN]";
    /**
     * Codes posted to autologinResponse: 0 means no result yet, 1 a failed data refresh, and 3 or
     * 4 a finished login, split by whether any place was loaded, as decided in checkLoadedPlaces.
     */
    public final static int AUTOLOGIN_FAILED = 1;
    public final static int AUTOLOGIN_LOGGED_WITH_PLACE = 3;
    public final static int AUTOLOGIN_LOGGED_WITHOUT_PLACE = 4;
    public final static int AUTOLOGIN_NO_OPERATION = 0;
    public MutableLiveData<OperationStatus> sendActivationLinkStatus;
    /**
     * Starts at AUTOLOGIN_NO_OPERATION, so an observer sees 0 until a login finishes; full logins
     * also post here, through checkLoadedPlaces.
     */
    public MutableLiveData<Integer> autologinResponse = new MutableLiveData(AUTOLOGIN_NO_OPERATION);
    /**
     * Holds View.GONE or View.VISIBLE for the GDPR error popup; it becomes visible when the
     * statements cannot be fetched during login or signup.
     */
    private final MutableLiveData<Integer> visibilityPopupErrorGDPR   = new MutableLiveData(View.GONE);
    private final MutableLiveData<Boolean> goToGDPRScreen   = new MutableLiveData(false);
    /**
     * NULL until a long press on the log control, then CLEARED or ERROR depending on what
     * ClientLogger.ClearLog returns.
     */
    private final MutableLiveData<ClearLogState> clearLogStateLiveData= new MutableLiveData(ClearLogState.NULL);
    private final MutableLiveData<ArrayList<Uri>> logFilesToExportLiveData= new MutableLiveData<>();
    private final MutableLiveData<Boolean> showDialogChangeEnvironmentLiveData = new MutableLiveData(false);
    /**
     * Stays null until a login click with an empty field, which posts false; nothing here posts
     * true.
     */
    private final MutableLiveData<Boolean> isAllDataFilled= new MutableLiveData<>(null);
    /**
     * Null until a result: true after the lifecycle start succeeds and again after a full data
     * refresh, false through setLogoutFailure.
     */
    private final MutableLiveData<Boolean> isLoginSuccessfully= new MutableLiveData<>(null);
    private final MutableLiveData<Boolean> forgotPassword = new MutableLiveData<>(null);
    /**
     * Backing store for the bound email and password; both start empty.
     */
    private final LoginModel _loginModel;
    LoginActivity    _loginActivity;
    /**
     * Guard for requestLogin: only IDLE lets a new login start. IN_PROGRESS is set before the SDK
     * call and LOGGED after data loads, while setLogoutFailure, resetLoginStatus or a successful
     * logoutAndForceDelete bring it back to IDLE.
     */
    private LoginStatus loginStatus = LoginStatus.IDLE;
    /**
     * Mapped reason of the last failure; nothing here clears it, so it keeps its value until the
     * next failure overwrites it.
     */
    public Error loginError;
    /**
     * Saved by getStatements together with loginType, so that goToHomepage can resume loadData
     * later.
     */
    private String userEmail;
    private Type loginType;
    private UITapGestureRecognizer logGestureRecognizer = null;
    private UITapGestureRecognizer changeEnvironmentGestureRecognizer = null;
    /**
     * Bindable result of checkAllDataFilled; null until onFieldChanged first runs.
     */
    @Bindable
    private Boolean isFieldsNotEmpty = null;
    /**
     * Bindable flag set to true once the GDPR fetch for signup succeeds; nothing here sets it
     * back.
     */
    @Bindable
    private Boolean signupPressed  = null;
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData(LOADER_VISIBILITY_TAG);


    /**
     * Builds the model with empty credentials and keeps the activity for preferences, permission
     * prompts and log export; the gesture recognizers are built here, before any touch event
     * arrives.
     */
    public LoginViewModel(LoginActivity activity)
    {
        this.sendActivationLinkStatus = new MutableLiveData(OperationStatus.UNKNOWN);
        _loginModel = new LoginModel("","");
        _loginActivity = activity;
        initGestureControlRecognizer();
    }

    /**
     * Lets the activity clear the dialog request after handling it, so a later observer does not
     * see the old true.
     */
    public void resetShowDialogChangeEnvironmentLiveData(){
        showDialogChangeEnvironmentLiveData.postValue(false);
    }

    /**
     * Returns the LiveData of the loader holder for the activity to observe.
     */
    public MutableLiveData<Integer> getLoaderVisibility() {
        return this.loaderVisibility.getLiveData();
    }

    /**
     * Each setter stores the value and notifies data binding through its BR id, so bound views
     * refresh.
     */
    private void setIsFieldsNotEmpty(Boolean isFieldsNotEmpty) {
        this.isFieldsNotEmpty = isFieldsNotEmpty;
        notifyPropertyChanged(BR.isFieldsNotEmpty);
    }


    private void setSignupPressed() {
        this.signupPressed = true;
        notifyPropertyChanged(BR.signupPressed);
    }

    /**
     * Email and password live in the model. Because the setters notify binding, the autologin path
     * in requestLogin also fills the visible fields.
     */
    @Bindable
    public String getUserEmail() {
        return this._loginModel.getEmail();
    }

    public void setUserEmail(String userEmail) {
        this._loginModel.setEmail(userEmail);
        notifyPropertyChanged(BR.userEmail);
    }

    @Bindable
    public String getUserPassword() {
        return this._loginModel.getPassword();
    }

    public void setUserPassword(String userPassword) {
        this._loginModel.setPassword(userPassword);
        notifyPropertyChanged(BR.userPassword);
    }

    public enum Type {
        AUTOLOGIN,
        COMPLETE
    }

    public enum Error {
        INVALID_CREDENTIALS,
        CONNECTIVITY,
        GENERIC,
        SETUP_FAILURE,
        REGISTER_PUSH_FAILURE,
        INTERNAL_ERROR,
        ACCOUNT_NOT_ENABLED,
        ACCOUNT_ON_PENDING_DELETION,
        INVALID_PLACE,
        INVALID_TIME,
        INVALID_GDPR_STATE,
        CANNOT_RETRIEVE_GDPR
    }

    public enum LoginStatus {
        IDLE,
        IN_PROGRESS,
        LOGGED,
        ERROR
    }

    public enum ClearLogState {
        NULL,
        CLEARED,
        ERROR
    }


    /**
     * Log control: a long press clears the client log, and the multiple-tap listener exports SDK
     * logs, posting the Uris only when the list is not empty, so an empty export sends nothing to
     * the activity. Environment control: a long press posts true to open the environment dialog,
     * and no tap listener is set.
     */
    private void initGestureControlRecognizer() {
        this.logGestureRecognizer = new UITapGestureRecognizer(
                new UITapGestureRecognizer.TapGesture(UITapGestureRecognizer.TouchType.SINGLE_TAP,
                                                                                                     10,
                                                                                                     UITapGestureRecognizer.SEND_LOG_LONG_TAP_MS)
        );
        this.logGestureRecognizer.setLongPressListener(tag -> this.clearLogStateLiveData.postValue(
                                                                               ClientLogger.ClearLog() ? ClearLogState.CLEARED : ClearLogState.ERROR));
        this.logGestureRecognizer.setMultipleTapListener(tag -> {
          ArrayList<Uri> listUri = ClientLogger.exportSDKLogs(_loginActivity);
          if(!listUri.isEmpty()) this.logFilesToExportLiveData.postValue(listUri);
        });

        this.changeEnvironmentGestureRecognizer = new UITapGestureRecognizer(
                new UITapGestureRecognizer.TapGesture(UITapGestureRecognizer.TouchType.SINGLE_TAP,
                                                                                              0,
                                                                                              UITapGestureRecognizer.CHANGE_ENVIRONMENT_LONG_TAP_MS)
        );
        this.changeEnvironmentGestureRecognizer.setLongPressListener(tag ->
                                                                             this.showDialogChangeEnvironmentLiveData.postValue(
                                                                                     true));
    }

    /**
     * Starts a login only when loginStatus is IDLE, so calls made while one is running, or after
     * success, are ignored. AUTOLOGIN reads credentials from LoginUserPreferences and COMPLETE
     * reads the bound fields; if the email or password ends up empty, nothing else happens and the
     * loader is not shown.
     */
    public void requestLogin(Type type) {
        if (this.loginStatus == LoginStatus.IDLE) {
            String email = null;
            String password = null;
            if (type == Type.AUTOLOGIN) {
                LoginUserPreferences loginUserPreferences =
                        new LoginUserPreferences(this._loginActivity);
                // check autologin flag
                boolean isAutologinEnabled = loginUserPreferences.isAutologinEnabled();
                ClientLogger.getLogger().debug("LOGIN", "isAutologinEnabled: " + isAutologinEnabled);
                // If autologin is enabled but a stored field is empty, the stored values only
                // prefill the form, and only when remember credentials is set; email stays null,
                // so no login runs. For example, a saved email with an empty password shows the
                // email and stops here.
                if (isAutologinEnabled) {
                    if (TextUtils.isEmpty(loginUserPreferences.getEMail()) || TextUtils.isEmpty(loginUserPreferences
                                                                                                        .getPassword())) {
                        if (loginUserPreferences.getRememberCredentials()) {
                            setUserEmail(loginUserPreferences.getEMail());
                            setUserPassword(loginUserPreferences.getPassword());
                        }
                    } else {
                        email = loginUserPreferences.getEMail();
                        password = loginUserPreferences.getPassword();
                    }
                }
            } else {
                email = getUserEmail();
                password = getUserPassword();
            }

            String finalEmail = email;
            String finalPassword = password;
            // Both values must be non-empty before the loader is shown or the status changes;
            // password holds the same value as finalPassword.
            if (!TextUtils.isEmpty(finalEmail) && !TextUtils.isEmpty(password)) {
                // Autologin copies the stored credentials into the bound fields, so the form
                // matches the account being signed in.
                if (type == Type.AUTOLOGIN) {
                    setUserEmail(finalEmail);
                    setUserPassword(password);
                }
                longOperationStart();
                IAuthenticator authenticator = CallMeSdkAdapter.getSdk().getAuthenticator();
                // Set before the background call, so a second requestLogin returns at once.
                this.loginStatus = LoginStatus.IN_PROGRESS;

                // The SDK login runs on a new single-thread executor, and results are published
                // with postValue because the callbacks can arrive off the main thread.
                Executors.newSingleThreadExecutor().execute(() -> authenticator.login(finalEmail,
                                                                                      finalPassword,
                                                                                      loginResult -> {
                    if (loginResult.isSuccess()) {
                      List cookies = loginResult.getData();
                      // The data returned by a successful login is handed to the lifecycle
                      // manager; the user is marked logged in only when that start succeeds.
                      CallMeSdkAdapter.getSdk().getLifecycleManager().start(cookies
                          , callResult ->
                      {
                        if (callResult.isSuccess()) {
                          CallMeRepository.getInstance().setLogged(true);
                          CallMeRepository.getInstance().currentUserProfile.setUserName(
                              finalEmail);
                          this.isLoginSuccessfully.postValue(true);
                          // A full login must pass the GDPR check and the permission prompt first;
                          // autologin goes straight to loading data.
                          if (type == Type.COMPLETE)
                            getStatements(type, finalEmail);
                          else
                            loadData(type, finalEmail);
                        } else {
                          CallMeSDKError error = callResult.getError();
                          setLogoutFailure(mapError(error));
                        }

                      });

                    } else {
                      CallMeSDKError error = loginResult.getError();
                      CallMeRepository.getInstance().setLogged(false);
                      // For an offline autologin, setLogoutFailure is skipped: the loader stays
                      // up, loginStatus stays IN_PROGRESS and the repository stays not logged
                      // while loadData runs with the stored email.
                      if (type == Type.AUTOLOGIN &&
                          error.getCode() == CommonErrorCode.CONNECTIVITY) {
                        // autologin goes on loading data even when offline
                        loadData(type, finalEmail);
                      } else
                        setLogoutFailure(mapError(error));
                    }
                }));
            }
        }
    }

    /**
     * Saves type and email for goToHomepage, then fetches the GDPR statements. If no choice is
     * recorded, the GDPR screen is requested and the loader hidden, leaving loginStatus at
     * IN_PROGRESS until goToHomepage or resetLoginStatus. Otherwise each permission outcome
     * (granted, requested or refused) continues into loadData.
     */
    private void getStatements(Type type, String finalEmail) {
        loginType = type;
        userEmail = finalEmail;
        GDPRManagerService.getInstance().getStatements(result -> {
          if (result.isSuccess()) {
            visibilityPopupErrorGDPR.postValue(View.GONE);
            if(GDPRManagerService.getInstance().hasNoChoice()){
                // go to GDPR
                goToGDPRScreen.postValue(true);
                longOperationEnd();
            }else {
                _loginActivity.askNotificationPermission(new AskPermission.Completion() {
                    @Override
                    public void onGranted() {
                        loadData(type, finalEmail);
                    }

                    @Override
                    public void onRequestPermission() {
                        loadData(type, finalEmail);
                    }

                    @Override
                    public void onRefused() {
                        loadData(type, finalEmail);
                    }
                });
            }
          } else {
            // On failure the repository is marked not logged, the error becomes
            // CANNOT_RETRIEVE_GDPR and the GDPR error popup is made visible.
            ClientLogger.getLogger().error("GDPR", "Retrieve statement " + result.getError().getCode());
            CallMeRepository.getInstance().setLogged(false);
            setLogoutFailure(Error.CANNOT_RETRIEVE_GDPR);
            visibilityPopupErrorGDPR.postValue(View.VISIBLE);
          }
        });
    }


    /**
     * Logs out through the SDK on a background thread. Both outcomes hide the loader, run
     * LogoutCleanupManager with the activity and mark the repository not logged; only success also
     * resets loginStatus to IDLE.
     */
    public void logoutAndForceDelete() {
        loaderVisibility.show();
        ExecutorService  executor = Executors.newSingleThreadExecutor();
      IAuthenticator authenticator = CallMeSdkAdapter.getSdk().getAuthenticator();
        executor.execute(() -> {
            authenticator.logout(result -> {
                if (result.isSuccess()) {
                    loaderVisibility.hide();
                    this.loginStatus = LoginStatus.IDLE;
                    LogoutCleanupManager.cleanup(_loginActivity);
                    CallMeRepository.getInstance().setLogged(false);
                }else {
                    loaderVisibility.hide();
                    CallMeRepository.getInstance().setLogged(false);
                    LogoutCleanupManager.cleanup(_loginActivity);

                }
            });
        });
    }

    /**
     * Shared failure path: it stores the mapped error, returns loginStatus to IDLE so a new
     * attempt is accepted, posts false to isLoginSuccessfully and hides the loader.
     */
    private void setLogoutFailure(Error err) {
        this.loginError = err;
        this.loginStatus = LoginStatus.IDLE;
        this.isLoginSuccessfully.postValue(false);
        longOperationEnd();
    }

    /**
     * Relies on getStatements having stored loginType and userEmail. If loginType is still null,
     * the COMPLETE checks in loadData fail and autologin runs.
     */
    public void goToHomepage(){
        // restart data loading with the last login type and email
        loadData(loginType, userEmail);
    }

    /**
     * Returns the guard to IDLE so that requestLogin accepts a new attempt.
     */
    public void resetLoginStatus() {
        loginStatus = LoginStatus.IDLE;
    }

    /**
     * Reads the push token from private shared preferences. When a token exists, push registration
     * runs on a background thread and the data refresh follows whatever its result is, so a failed
     * registration does not stop the login. COMPLETE leads to getAllData; any other type, null
     * included, leads to autologin.
     */
    private void loadData(Type type, String finalEmail) {
      String pushToken = _loginActivity.getSharedPreferences(_loginActivity.getString(R.string.shared_preferences),
                                                             Context.MODE_PRIVATE)
                                       .getString(_loginActivity.getString(R.string.shared_preferences_push_token_key),
                                                  null);
        if (pushToken != null) {
                Executors.newSingleThreadExecutor().execute(() ->
                CallMeSdkAdapter.getSdk().getNotificationService().registerForPush(pushToken,
                                                                                   result -> {
                    if (type == Type.COMPLETE)
                        getAllData();
                    else autologin();
                }));
        } else if(type == Type.COMPLETE) getAllData();
        else
            autologin();
    }

    /**
     * Full refresh through the repository's data updater, called with true. Success starts the
     * call service, posts true again, marks LOGGED and lets checkLoadedPlaces post the place-based
     * code; failure maps the updater error and goes through setLogoutFailure.
     */
    private void getAllData() {
        CallMeRepository.getInstance().callMeSdkDataUpdater.update(true, new CallMeSdkDataUpdater.Completion() {
            @Override
            public void onSuccess() {
              CallsManager.instance.initCallService();
              ClientLogger.getLogger().debug("LOGIN",
                                             "getAllData - registerForPush successfully for user =  " + getUserEmail());
              isLoginSuccessfully.postValue(true);
              loginStatus = LoginStatus.LOGGED;
              checkLoadedPlaces();
            }

            @Override
            public void onFailure(CallMeSdkDataUpdater.Error error) {
              setLogoutFailure(map(error));
            }
        });
    }

    /**
     * Called on edits so that the bound isFieldsNotEmpty follows whether both fields hold text.
     */
    public void onFieldChanged() {
        setIsFieldsNotEmpty(checkAllDataFilled());
    }

    /**
     * An empty field posts false for the activity to react to; otherwise a full login starts,
     * subject to the IDLE guard in requestLogin.
     */
    public void onLoginButtonClicked() {
        if (!checkAllDataFilled()) {
            this.isAllDataFilled.postValue(checkAllDataFilled());
        }else {
            // activate progressBar
            requestLogin(Type.COMPLETE);
        }
    }

    /**
     * Fetches the GDPR statements before signup while the loader is shown. Results are applied
     * through runOnUiThread, which is why setValue can be used: success sets signupPressed and
     * hides the popup, and failure shows the GDPR error popup.
     */
    public void onSignupClicked() {
        longOperationStart();
            GDPRManagerService.getInstance().getStatements(result -> {
              if(result.isSuccess()){
                  _loginActivity.runOnUiThread(() -> {
                      longOperationEnd();
                      setSignupPressed();
                      visibilityPopupErrorGDPR.setValue(View.GONE);
                  });
              }else{
                  // visibilityPopupErrorGDPR active
                  _loginActivity.runOnUiThread(() -> {
                      longOperationEnd();
                      visibilityPopupErrorGDPR.setValue(View.VISIBLE);
                  });

              }
            });
    }

    /**
     * Posts true on each click; nothing here resets it.
     */
    public void onForgotPasswordClicked(){
        this.forgotPassword.postValue(true);
    }

    /**
     * True only when neither email nor password is null or empty, since TextUtils.isEmpty treats
     * null as empty.
     */
    public boolean checkAllDataFilled() {
        return !TextUtils.isEmpty(getUserEmail()) && !TextUtils.isEmpty(getUserPassword());
    }

    /**
     * Lighter refresh, with the updater called with false. Success starts the call service and
     * goes through checkLoadedPlaces. Failure posts AUTOLOGIN_FAILED, records the mapped error,
     * sets loginStatus to LOGGED rather than IDLE and hides the loader, so requestLogin ignores
     * later calls until resetLoginStatus.
     */
    public void autologin() {
        ClientLogger.getLogger().debug("LOGIN", "Login manager - App login success!");
        CallMeRepository.getInstance().callMeSdkDataUpdater.update(false, new CallMeSdkDataUpdater.Completion() {
            @Override
            public void onSuccess() {
              CallsManager.instance.initCallService();
              loginStatus = LoginStatus.LOGGED;
              checkLoadedPlaces();
            }

            @Override
            public void onFailure(CallMeSdkDataUpdater.Error error) {
              autologinResponse.postValue(AUTOLOGIN_FAILED);
              loginError = map(error);
              loginStatus = LoginStatus.LOGGED;
              longOperationEnd();
            }
        });
    }

    /**
     * Posts 3 when the updater counts at least one place and 4 when it counts none; for example, a
     * count of 2 gives AUTOLOGIN_LOGGED_WITH_PLACE. It then hides the loader and marks LOGGED.
     */
    public void checkLoadedPlaces() {
      ClientLogger.getLogger().debug("LOGIN",
                                     "checkLoadedPlaces - get places successfully! places count =  " +
                                     CallMeRepository.getInstance().callMeSdkDataUpdater.countPlaces());
      autologinResponse.postValue(
              (CallMeRepository.getInstance().callMeSdkDataUpdater.countPlaces() > 0) ? AUTOLOGIN_LOGGED_WITH_PLACE : AUTOLOGIN_LOGGED_WITHOUT_PLACE);

      longOperationEnd();
      loginStatus = LoginStatus.LOGGED;
    }


    /**
     * Sends the activation link for the bound email with the loader shown; the status moves from
     * UNKNOWN to SUCCESS or FAILED.
     */
    public void onSendActivationLink() {
      longOperationStart();
        CallMeSdkAdapter.getSdk().getAuthenticator().sendActivationLink(getUserEmail(), completion -> {
            longOperationEnd();
            this.sendActivationLinkStatus.postValue(completion.isSuccess() ? OperationStatus.SUCCESS : OperationStatus.FAILED);
        });
    }

    /**
     * The activity forwards press and release events here, and the recognizer turns them into the
     * long-press or tap callbacks set in initGestureControlRecognizer.
     */
    public void logControlOnActionDown()
    {
        if(logGestureRecognizer != null) {
            logGestureRecognizer.onActionDown(UITapGestureRecognizer.TouchType.SINGLE_TAP);
        }
    }

    public void logControlOnActionUp()
    {
        if(logGestureRecognizer != null) {
            logGestureRecognizer.onActionUp();
        }
    }



    /**
     * Same forwarding for the environment control, whose recognizer has only a long-press
     * listener.
     */
    public void changeEnvironmentOnActionDown()
    {
        if(changeEnvironmentGestureRecognizer != null) {
            changeEnvironmentGestureRecognizer.onActionDown(UITapGestureRecognizer.TouchType.SINGLE_TAP);
        }
    }

    public void changeEnvironmentOnActionUp()
    {
        if(changeEnvironmentGestureRecognizer != null) {
            changeEnvironmentGestureRecognizer.onActionUp();
        }
    }

    /**
     * Thin wrappers around the loader holder, named for the start and end of a background
     * operation.
     */
    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    /**
     * Maps SDK errors to this screen's Error values by error class and code. Codes not handled in
     * either switch, and other error classes, fall back to GENERIC. For example, an
     * AuthenticatorError with INVALID_CREDENTIALS gives INVALID_CREDENTIALS, while a CommonError
     * with a code other than CONNECTIVITY, SETUP_FAILURE or INTERNAL_ERROR gives GENERIC.
     */
    private Error mapError(CallMeSDKError e) {
        if (e instanceof AuthenticatorError) {
            // The cast relies on the error class matching its code enum.
            final AuthenticatorErrorCode code = (AuthenticatorErrorCode) e.getCode();
            switch (code) {
                case INVALID_CREDENTIALS:
                    return Error.INVALID_CREDENTIALS;
                case ACCOUNT_NOT_ENABLED:
                    return Error.ACCOUNT_NOT_ENABLED;
                case ACCOUNT_ON_PENDING_DELETION:
                    return Error.ACCOUNT_ON_PENDING_DELETION;
            }
        } else if (e instanceof CommonError) {
            final CommonErrorCode code = (CommonErrorCode) e.getCode();
            switch (code) {
                case CONNECTIVITY:
                    return Error.CONNECTIVITY;
                case SETUP_FAILURE:
                    return Error.SETUP_FAILURE;
                case INTERNAL_ERROR:
                    return Error.INTERNAL_ERROR;
            }
        }
        return Error.GENERIC;
    }

    /**
     * Only INVALID_TIME keeps its meaning; any other updater error becomes GENERIC.
     */
    private Error map(CallMeSdkDataUpdater.Error e) {
        if (e == CallMeSdkDataUpdater.Error.INVALID_TIME) {
            return Error.INVALID_TIME;
        }

        return Error.GENERIC;
    }

    /**
     * Several getters return the mutable type, so callers can also write to these fields, not only
     * observe them.
     */
    public MutableLiveData<Integer> getAutologinResponse() {
        return autologinResponse;
    }

    public MutableLiveData<ClearLogState> getClearLogStateLiveData() {
        return clearLogStateLiveData;
    }

    public LiveData<Boolean> getForgotPassword() {
        return forgotPassword;
    }

    public MutableLiveData<Boolean> getGoToGDPRScreen() {
        return goToGDPRScreen;
    }

    public LiveData<Boolean> getIsAllDataFilled() {
        return isAllDataFilled;
    }

    public Boolean getIsFieldsNotEmpty() {
        return isFieldsNotEmpty;
    }

    public LiveData<Boolean> getIsLoginSuccessfully() {
        return isLoginSuccessfully;
    }

    public MutableLiveData<ArrayList<Uri>> getLogFilesToExportLiveData() {
        return logFilesToExportLiveData;
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public MutableLiveData<OperationStatus> getSendActivationLinkStatus() {
        return sendActivationLinkStatus;
    }

    public LiveData<Boolean> getShowDialogChangeEnvironmentLiveData() {
        return showDialogChangeEnvironmentLiveData;
    }

    public Boolean getSignupPressed() {
        return signupPressed;
    }

    public MutableLiveData<Integer> getVisibilityPopupErrorGDPR() {
        return visibilityPopupErrorGDPR;
    }
}
