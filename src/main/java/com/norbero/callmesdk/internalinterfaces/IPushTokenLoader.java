/*
 * Asynchronous retrieval of the push token, which delivers it as a string or an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPushTokenLoader {
    interface Completion {
        void onSuccess(String token);
        void onFailure(InternalSDKError error);
    }

    void getToken(Completion completion);
}
