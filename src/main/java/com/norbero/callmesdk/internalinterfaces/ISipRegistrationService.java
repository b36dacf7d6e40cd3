/*
 * Updates SIP registration for a map from each account to its registration parameters, reporting
 * success or an internal error by callback, beside a separate callback-free abort call.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.linphone.RegistrationParams;
import com.norbero.callmesdk.places.Account;

import java.util.Map;

public interface ISipRegistrationService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void updateRegisteredAccounts(Map<Account, RegistrationParams> accounts, Completion completion);
    void abort();

}
