/*
 * Changes the user's password from an old value to a new one asynchronously, reporting success or
 * an internal error by callback.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IUserChangePasswordService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void change(String oldPassword, String newPassword, Completion completion);
}
