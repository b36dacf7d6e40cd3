/*
 * Asynchronous local storage for a push token that can insert, delete and read it back, with each
 * operation having its own completion type.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ILocalPushTokenHandler {
    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    /**
     * GetCompletion is the only one of the three completions that carries data, namely the stored
     * token string.
     */
    interface GetCompletion {
        void onSuccess(String token);
        void onFailure(InternalSDKError error);
    }

    void insertToken(String token, InsertCompletion completion);
    void deleteToken(DeleteCompletion completion);
    void getToken(GetCompletion completion);
}
