/*
 * Defines a callback-based store for a single OTP token string; each operation reports either
 * success or an InternalSDKError through its own completion interface.
 */
package com.norbero.callmesdk.database.OTPToken;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

//
// An internal IStore. Used to provide the ability to store an OTP token
//

public interface IOTPTokenStore {

    void insert(String token, InsertCompletion completion);

    /**
     * The token arrives only through the completion, never as a return value.
     */
    void retrieve(RetrieveCompletion completion);

    void clear(ClearCompletion completion);

    interface RetrieveCompletion {
        void onSuccess(String token);

        void onFailure(InternalSDKError error);
    }

    interface InsertCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface ClearCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

}
