/*
 * Asynchronous contract for requesting a password reset for an email, reporting success or an
 * InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IResetPasswordService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void resetPassword(String email, Completion completion);
}
