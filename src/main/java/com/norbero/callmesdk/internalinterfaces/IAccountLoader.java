/*
 * Contract for loading the account asynchronously, reporting through onSuccess or an
 * InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IAccountLoader {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void load(Completion completion);
}
