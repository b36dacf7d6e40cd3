/*
 * Backs a user profile screen by exposing profile fields, password-change inputs and status values
 * as LiveData and ObservableField for data binding, and by running SDK calls for logout, image
 * upload and deletion, profile loading and account deletion. Logout, the image calls and account
 * deletion start their SDK request on a fresh background executor or thread, so their callbacks
 * publish through postValue. loadData calls the service on the caller's thread and, on success,
 * chains into getImageUser, which reads the image through the repository's shared current profile.
 * That repository profile is updated alongside the local values.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.UserProfileInfo;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LogoutCleanupManager;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.IUserProfile;
import com.norbero.callmesdk.interfaces.IUserProfileService;
import com.norbero.callmesdk.utility.Validator;

import java.util.concurrent.Executors;

public class UserProfileViewModel extends AndroidViewModel {

    /**
     * Starts as LOGGED; logout() moves it to LOGOUT_IN_PROGRESS and then to LOGOUT_OK or
     * LOGOUT_ERROR, and nothing in this class sets it back to LOGGED.
     */
    public enum LogoutStatus {
        LOGGED, LOGOUT_IN_PROGRESS, LOGOUT_ERROR, LOGOUT_OK
    }

    private final static String LOG_TAG = "USER_PROFILE_FRAGMENT";

    public enum ResultDeletion {
        SUCCESS, FAILURE
    }

    /**
     * Receives the outcome of deleteProfile; the request is issued from a new background thread,
     * so implementers should not assume they are called on the main thread.
     */
    public interface IResultDeletion {
        void onResultDeletion(ResultDeletion result);
    }

    private final MutableLiveData<LogoutStatus> logoutStatus = new MutableLiveData<LogoutStatus>(LogoutStatus.LOGGED);
    private final MutableLiveData<Bitmap> profileImage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> statusErrorProfileImage = new MutableLiveData<>(false);
    /**
     * Holds a View visibility constant and has no initial value, so observers receive nothing
     * until a setter or an image call posts one.
     */
    private final MutableLiveData<Integer> showDeleteImageProfileBtn = new MutableLiveData<>();
    private final MutableLiveData<GenericMessageInfo> genericErrorPanelVisibility = new MutableLiveData<>();
    public final ObservableField<Integer> currentPasswordErrorObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> newPasswordErrorObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> repeatedPasswordErrorObservable = new ObservableField<>(View.GONE);
    public final ObservableField<String> profileName = new ObservableField<>("");
    public final ObservableField<String> profileSurname  = new ObservableField<>("");
    public final ObservableField<String> profileEMail = new ObservableField<>("");
    public final ObservableField<String> currentSipId = new ObservableField<>("");
    private final MutableLiveData<Boolean> statusErrorImageProfile = new MutableLiveData<>(false);
    /**
     * Shown when loadData starts and hidden on each of its outcomes; getImageUser hides it again
     * after the image request finishes.
     */
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[USER_PROFILE]");


    public UserProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableField<String> oldPassword = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> repeatPassword = new ObservableField<>("");

    private final MutableLiveData<Boolean> isNewPasswordDataFilled = new MutableLiveData<>(false);

    public void setShowDeleteImageProfileBtn(Integer visibility) {
        // postValue lets this be called from any thread; observers see the value later, on the
        // main thread.
        showDeleteImageProfileBtn.postValue(visibility);
    }

    public void logout() {
        // setValue requires the main thread, so logout() must be called from it. Local cleanup
        // runs before the SDK logout is requested.
        logoutStatus.setValue(LogoutStatus.LOGOUT_IN_PROGRESS);
        LogoutCleanupManager.cleanup(getApplication());
        // A new single-thread executor is created for each call; the result callback reports
        // through postValue, which works from any thread.
        Executors.newSingleThreadExecutor().execute(() ->
                        CallMeSdkAdapter.getSdk().getAuthenticator().logout(result -> {
                            if (result.isSuccess()) {
                                logoutStatus.postValue(LogoutStatus.LOGOUT_OK);
                            } else {
                                logoutStatus.postValue(LogoutStatus.LOGOUT_ERROR);
                            }
                        }));
    }

    /**
     * On success the bitmap returned by the SDK, not the argument, is stored in the repository
     * profile and published, the error flag is cleared and the delete button is shown. On failure
     * only the error flag is set and the current image stays.
     */
    public void sendImage(Bitmap bitmap){
        Executors.newSingleThreadExecutor().execute(() ->
                CallMeSdkAdapter.getSdk().getUserProfileService().setImage(bitmap, result -> {
                    if(result.isSuccess()) {
                        Bitmap bitmapImage = result.getData();
                        CallMeRepository.getInstance().currentUserProfile.setUserProfileImage(bitmapImage);
                        profileImage.postValue(bitmapImage);
                        statusErrorProfileImage.postValue(false);
                        showDeleteImageProfileBtn.postValue(View.VISIBLE);
                    }else{
                        statusErrorProfileImage.postValue(true);
                    }}));
    }
    /**
     * Mirrors sendImage: success clears the image in both the repository and the LiveData and
     * hides the delete button; failure only raises the error flag.
     */
    public void deleteImageProfile() {
        Executors.newSingleThreadExecutor().execute(() ->
            CallMeSdkAdapter.getSdk().getUserProfileService().deleteImage(result -> {
                if(result.isSuccess()) {
                    CallMeRepository.getInstance().currentUserProfile.setUserProfileImage(null);
                    profileImage.postValue(null);
                    statusErrorProfileImage.postValue(false);
                    showDeleteImageProfileBtn.postValue(View.GONE);
                }else{
                    statusErrorProfileImage.postValue(true);
                }

                }));
    }

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    /**
     * If the SDK returns no profile service, the call only logs a warning: the loader is never
     * shown and no error panel is posted. The ObservableField setters here notify bindings on
     * whichever thread the callback runs.
     */
    public void loadData(){
         IUserProfileService mUserProfileService = CallMeSdkAdapter.getSdk().getUserProfileService();
         if (mUserProfileService != null) {
             loaderVisibility.show();
             mUserProfileService.getUserProfile(result -> {
                if (result.isSuccess()) {
                    IUserProfile userProfileInfo  = result.getData();
                    // The repository profile is updated before getImageUser, which reads the image
                    // through that same profile object.
                    CallMeRepository.getInstance().currentUserProfile.update(userProfileInfo);
                    profileName.set(userProfileInfo.getName());
                    profileSurname.set(userProfileInfo.getSurname());
                    profileEMail.set(userProfileInfo.getEmail());
                    loaderVisibility.hide();
                    getImageUser();
                } else {
                    CallMeSDKError errDetail = result.getError();
                    ClientLogger.getLogger().warning(LOG_TAG,"Failed  to load user profile! error: " + errDetail.getCode());
                    // On failure every text field is reset to an empty string, including
                    // currentSipId, before the generic error panel is posted.
                    profileName.set("");
                    profileSurname.set("");
                    profileEMail.set("");
                    currentSipId.set("");
                    loaderVisibility.hide();
                    showGenericErrorMessage(getApplication().getString(R.string.Generic_Error_Title), getApplication().getString(R.string.Generic_Error_Description));
                }
            });
        }else{
            ClientLogger.getLogger().warning(LOG_TAG,"Failed  to load user profile! IUserProfileService is null");
        }
    }

    /**
     * Results arrive through the repository's completion callback and are published with
     * postValue, so the callback thread does not matter. Failure sets statusErrorImageProfile, not
     * the statusErrorProfileImage flag exposed by getStatusErrorProfileImage.
     */
    private void getImageUser(){
        ClientLogger.getLogger().debug(LOG_TAG, "Getting image profile...");
        CallMeRepository.getInstance().currentUserProfile.getUserProfileImage(new UserProfileInfo.GetImageCompletion() {
            @Override
            public void onSuccess(Bitmap image) {
                ClientLogger.getLogger().info(LOG_TAG, "Got image profile");
                profileImage.postValue(image);
                statusErrorImageProfile.postValue(false);
                loaderVisibility.hide();
            }

            @Override
            public void onFailure(UserProfileInfo.Error error) {
                ClientLogger.getLogger().error(LOG_TAG, "Fail to get image profile");
                statusErrorImageProfile.postValue(true);
                loaderVisibility.hide();
            }
        });
    }

    /**
     * If the service is null, the listener is never called, so callers waiting on it get no
     * result.
     */
    public void deleteProfile(IResultDeletion listener){
        new Thread(() -> {
                IUserProfileService mUserProfileService = CallMeSdkAdapter.getSdk().getUserProfileService();
                if (mUserProfileService != null){
                     mUserProfileService.deleteUser(result -> {
                        if(result.isSuccess()){
                            listener.onResultDeletion(ResultDeletion.SUCCESS);
                        }else {
                            listener.onResultDeletion(ResultDeletion.FAILURE);
                        }
                  });
                }
        }).start();
    }


     public void checkData() {
        // TextUtils.isEmpty treats null and "" the same, so a field that was never filled counts
        // as empty. setValue requires the main thread.
        Boolean newPasswordDataFilled = !TextUtils.isEmpty(oldPassword.get()) && !TextUtils.isEmpty(newPassword.get()) && !TextUtils.isEmpty(repeatPassword.get());
        isNewPasswordDataFilled.setValue(newPasswordDataFilled);
    }

    public boolean checkRepeatPassword() {
        // TextUtils.equals is null-safe: two nulls match, but null and "" do not.
        return TextUtils.equals(newPassword.get(), repeatPassword.get());
    }

    public boolean checkPasswordFormat() {
        return Validator.isValidPassword(newPassword.get());
    }

    public boolean isNewPasswordFieldEmpty() {
        return TextUtils.isEmpty(newPassword.get());
    }

    /**
     * Resets the fields to empty strings but does not refresh isNewPasswordDataFilled; call
     * checkData afterwards to publish false.
     */
    public void clearData(){
        oldPassword.set("");
        newPassword.set("");
        repeatPassword.set("");
    }

   /**
    * Builds a visible ERROR message and posts it, so it can be raised from the SDK callback
    * thread.
    */
   private void showGenericErrorMessage(String title, String message) {
        GenericMessageInfo genericMessageInfo = new GenericMessageInfo();
        genericMessageInfo.visibility = View.VISIBLE;
        genericMessageInfo.title = title;
        genericMessageInfo.message = message;
        genericMessageInfo.type = GenericMessageInfo.Type.ERROR;
        genericErrorPanelVisibility.postValue(genericMessageInfo);
    }

    public LiveData<GenericMessageInfo> getGenericErrorPanelVisibility() {
        return genericErrorPanelVisibility;
    }

    public LiveData<Boolean> getIsNewPasswordDataFilled() {
        return isNewPasswordDataFilled;
    }

    public LiveData<LogoutStatus> getLogoutStatusLivedata() {
        return logoutStatus;
    }

    public LiveData<Bitmap> getProfileImage() {
        return profileImage;
    }

    public LiveData<Integer> getShowDeleteImageProfileBtn() {
        return showDeleteImageProfileBtn;
    }

    public LiveData<Boolean> getStatusErrorProfileImage(){
        return statusErrorProfileImage;
    }
}
