/*
 * Asynchronous tear-down step reporting plain success or an internal error through its callback.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ITearDownService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void tearDown(Completion completion);
}
