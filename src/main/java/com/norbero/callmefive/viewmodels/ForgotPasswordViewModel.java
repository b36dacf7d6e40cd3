/*
 * Backs the forgot-password screen: holds the email typed through data binding, checks it against
 * the platform email pattern, and sends a reset request to ForgotPasswordViewControllerService. A
 * request shows the loader, and both completion paths post a ResetPasswordResult and then hide the
 * loader. setEmail does not revalidate, so checkEmail must run after it for isEmailValid to match
 * the current text.
 */
package com.norbero.callmefive.viewmodels;

import android.util.Patterns;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.BR;
import com.norbero.callmefive.CallMeSdkWrapper.ForgotPasswordViewControllerService;
import com.norbero.callmefive.activities.ForgotPasswordActivity;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.ForgotPasswordModel;

public class ForgotPasswordViewModel extends BaseObservable {

    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[FORGOT_PASSWORD]");

    ForgotPasswordViewControllerService forgotPasswordService = new ForgotPasswordViewControllerService();


    @Bindable
    private Boolean isEmailValid = false;

    /**
     * Starts at UNKNOWN so observers can tell that no request has finished yet.
     */
    private final MutableLiveData<ResetPasswordResult> resetPasswordResultMutableLiveData =
            new MutableLiveData<>(ResetPasswordResult.UNKNOWN);

    public enum ResetPasswordResult {
        UNKNOWN,
        FAIL,
        SUCCESS,
    }

    private final ForgotPasswordModel forgotPasswordModel = new ForgotPasswordModel("");
    ForgotPasswordActivity forgotPasswordActivity;


    public ForgotPasswordViewModel(ForgotPasswordActivity forgotPasswordActivity) {
        this.forgotPasswordActivity = forgotPasswordActivity;
    }

    public LiveData<Integer> getShowLoader() {
        return loaderVisibility.getLiveData();
    }

    @Bindable
    public String getEmail() {
        return forgotPasswordModel.getEmail();
    }

    public void setEmail(String email) {
        forgotPasswordModel.setEmail(email);
        // Notifies BR.email so views bound to the getter refresh.
        notifyPropertyChanged(BR.email);
    }

    public void setIsEmailValid(Boolean isEmailValid) {
        this.isEmailValid = isEmailValid;
        notifyPropertyChanged(BR.isEmailValid);
    }

    public void checkEmail() {
        // matches() requires the whole email text to fit the pattern, not only a part of it.
        setIsEmailValid(Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches());
    }


    /**
     * Sends whatever email is held; isEmailValid is not consulted here.
     */
    public void resetPassword() {
        if (forgotPasswordService != null) {
            loaderVisibility.show();
            forgotPasswordService.forgotPassword(new ForgotPasswordViewControllerService.Completion() {

                @Override
                public void onSuccess() {
                    resetPasswordResultMutableLiveData.postValue(ResetPasswordResult.SUCCESS);
                    loaderVisibility.hide();
                }

                @Override
                public void onFailure(ForgotPasswordViewControllerService.Error e) {
                    // EMAIL_NOT_FOUND is posted as SUCCESS, so the screen shows the same outcome
                    // as a real reset; every other error becomes FAIL.
                    resetPasswordResultMutableLiveData.postValue(
                            e == ForgotPasswordViewControllerService.Error.EMAIL_NOT_FOUND ?
                                    ResetPasswordResult.SUCCESS :
                                    ResetPasswordResult.FAIL);
                    loaderVisibility.hide();
                }
            }, getEmail());
        }
    }

    public Boolean getIsEmailValid() {
        return isEmailValid;
    }

    public LiveData<ResetPasswordResult> getResetPasswordResultMutableLiveData() {
        return resetPasswordResultMutableLiveData;
    }
}
