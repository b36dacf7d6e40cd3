/*
 * Declares token-based authentication whose result comes back through a callback reporting success
 * or an InternalSDKError.
 */
package com.norbero.callmesdk.services;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface AuthenticatorProvider {

    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void authenticate(String token, Completion completion);
}
