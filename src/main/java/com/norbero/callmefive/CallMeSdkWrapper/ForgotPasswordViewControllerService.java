/*
 * Asks the SDK authenticator to start a password reset for an email and reports the outcome
 * through Completion. Failures are turned into a three-value Error by map. A missing authenticator
 * is only logged, and the listener is never called.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.util.Log;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.external.codes.IErrorCode;
import com.norbero.callmesdk.interfaces.IAuthenticator;

public class ForgotPasswordViewControllerService {

    public enum Error {
        EMAIL_NOT_FOUND,
        CONNECTIVITY,
        UNKNOWN
    }

    public interface Completion {
        void onSuccess();
        void onFailure(Error error);
    }

    public void forgotPassword(Completion listener, String email) {
        Log.d("CallMeSdkAdapter","[ForgotPasswordViewControllerService] [forgotPassword] email:'"+email+"'");
        IAuthenticator authenticator = CallMeSdkAdapter.getSdk().getAuthenticator();
        if (authenticator != null) {
            // The callback runs when the SDK answers; with a null listener the outcome is only
            // logged.
            authenticator.resetPassword(email, result -> {
                if (result.isSuccess()) {
                    Log.d("CallMeSdkAdapter","[ForgotPasswordViewControllerListener] [resetPassword] onSuccess()!");
                    if (listener != null) {
                        listener.onSuccess();
                    } else {
                        Log.w("CallMeSdkAdapter","[ForgotPasswordViewControllerListener] [resetPassword] onSuccess() with null listener!");
                    }
                } else {
                    CallMeSDKError error = result.getError();
                    Log.d("CallMeSdkAdapter","[ForgotPasswordViewControllerService] [forgotPassword] onFailure("+error+")!");
                    if (listener != null) {
                        listener.onFailure(map(error));
                    } else {
                        Log.w("CallMeSdkAdapter","[ForgotPasswordViewControllerService] [forgotPassword] onFailure("+error+") with null listener!");
                    }
                }
            });
        } else {
            Log.w("CallMeSdkAdapter","[ForgotPasswordViewControllerService] [forgotPassword] Failed to getResetPasswordService!");
        }
    }

    /**
     * Compares the code by identity with two known constants. For example,
     * CommonErrorCode.CONNECTIVITY yields CONNECTIVITY, while any unlisted code stays UNKNOWN.
     */
    private Error map(CallMeSDKError error) {
        Error result = Error.UNKNOWN;
        IErrorCode code = error.getCode();
        if (code == AuthenticatorErrorCode.EMAIL_NOT_FOUND) {
            result = Error.EMAIL_NOT_FOUND;
        } else if (code == CommonErrorCode.CONNECTIVITY) {
            result = Error.CONNECTIVITY;
        }
        return result;
    }

}
