/*
 * Asynchronous contract for registering a push token or unregistering, where both report success
 * or an InternalSDKError through one Completion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPushRegistrationService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void registerForPush(String token, Completion completion);
    void unregisterFromPush(Completion completion);
}
