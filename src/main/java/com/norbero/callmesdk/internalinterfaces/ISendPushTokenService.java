/*
 * Asynchronous contract for registering a push token or unregistering by a registration token,
 * where both report success or an InternalSDKError through one Completion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ISendPushTokenService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void register(String token, Completion completion);
    void unregister(String regToken, Completion completion);
}
