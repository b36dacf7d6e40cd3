/*
 * Asynchronous contract for creating a SIP account from a username, password and realm, reporting
 * success or an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ICreateSipAccountService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void create(String username, String password, String realm, Completion completion);
}
