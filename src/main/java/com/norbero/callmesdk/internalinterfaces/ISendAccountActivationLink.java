/*
 * Asynchronous contract for sending an account activation link to an email, reporting success or
 * an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ISendAccountActivationLink {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void sendActivationLink(String email, Completion completion);
}
