/*
 * Creates or fetches a unique SIP account: generate works from a user identifier, get takes no
 * input, and each answers through its own callback with an account or an internal error.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Account;

public interface IUniqueSipAccountService {
    interface GenerateCompletion {
        void onSuccess(Account account);
        void onFailure(InternalSDKError error);
    }
    interface GetCompletion {
        void onSuccess(Account account);
        void onFailure(InternalSDKError error);
    }
    void generate(String userIdentifier, GenerateCompletion completion);
    void get(GetCompletion completion);
}
