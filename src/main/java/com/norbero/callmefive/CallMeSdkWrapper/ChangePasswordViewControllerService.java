/*
 * Runs the SDK user profile service's password change and reports the outcome through Completion,
 * translating SDK errors into this class's Error enum. Only INVALID_PASSWORD, INVALID_OLD_PASSWORD
 * and GENERIC_ERROR are ever produced here. When the SDK returns no profile service, nothing is
 * logged beyond the entry line and the listener is never called.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.util.Log;

import com.norbero.callmesdk.errors.external.UserProfileServiceError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.UserProfileServiceErrorCode;
import com.norbero.callmesdk.interfaces.IUserProfileService;

public class ChangePasswordViewControllerService {

    /**
     * CONNECTIVITY, UNAUTHORIZED, INVALID_DATA and UNKNOWN are declared but never sent by
     * changePassword.
     */
    public enum Error {
        INVALID_PASSWORD,
        INVALID_OLD_PASSWORD,
        INVALID_DATA,
        CONNECTIVITY,
        UNAUTHORIZED,
        GENERIC_ERROR,
        UNKNOWN
    }

    public interface Completion {
        void onSuccess();
        void onFailure(Error error);
    }

    public void changePassword(Completion listener, String oldPassword, String newPassword) {
        Log.d("CallMeSdkAdapter", "[ChangePasswordViewControllerService] [changePassword]");
        IUserProfileService userProfileService = CallMeSdkAdapter.getSdk().getUserProfileService();
        if (userProfileService != null) {
            userProfileService.changePassword(oldPassword, newPassword, result -> {
                if (result.isSuccess()) {
                    Log.d("CallMeSdkAdapter", "[ChangePasswordViewControllerService] [changePassword] onSuccess()!");
                    // A null listener is tolerated; the outcome is only logged.
                    if (listener != null) {
                        listener.onSuccess();
                    } else {
                        Log.w("CallMeSdkAdapter", "[ChangePasswordViewControllerService] [changePassword] onSuccess() with null listener!");
                    }
                } else {
                    CallMeSDKError error = result.getError();
                    Log.d("CallMeSdkAdapter", "[ChangePasswordViewControllerService] [changePassword] onFailure(" + error.getCode() + ")!");
                    if (listener != null) {
                        // Assumes a UserProfileServiceError always carries a
                        // UserProfileServiceErrorCode, since the cast would otherwise throw
                        // ClassCastException.
                        if (error instanceof UserProfileServiceError) {
                            switch ((UserProfileServiceErrorCode) error.getCode()) {
                                case INVALID_PASSWORD:
                                    listener.onFailure(Error.INVALID_PASSWORD);
                                    break;
                                case INVALID_OLD_PASSWORD:
                                    listener.onFailure(Error.INVALID_OLD_PASSWORD);
                                    break;
                                // Every other profile-service code collapses to GENERIC_ERROR, as
                                // do errors of any other class.
                                default:
                                    listener.onFailure(Error.GENERIC_ERROR);
                                    break;
                            }
                        } else {
                            listener.onFailure(Error.GENERIC_ERROR);
                        }
                    } else {
                        Log.w("CallMeSdkAdapter", "[ChangePasswordViewControllerService] [changePassword] onFailure(" + error +") with null listener!");
                    }
                }
            });
        }
    }
}
