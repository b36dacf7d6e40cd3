/*
 * Contract for syncing account registration asynchronously, with success or an InternalSDKError
 * reported through RegistrationCompletion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IAccountRegistrationManager {

    interface RegistrationCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void sync(RegistrationCompletion completion);
}
