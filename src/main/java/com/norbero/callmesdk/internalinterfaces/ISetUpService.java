/*
 * Asynchronous set-up step whose outcome arrives through a callback as either plain success or an
 * internal error.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ISetUpService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void setUp(Completion completion);
}
