/*
 * Declares a store for one push token with retrieve, insert and delete, and callback completions.
 */
package com.norbero.callmesdk.database.pushnotifications;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPushTokenStore {
    interface RetrieveCompletion {
        void onSuccess(String token);
        void onFailure(InternalSDKError error);
        /**
         * The Room store calls this overload when the query itself throws, and the error-carrying
         * one when no token is stored.
         */
        void onFailure();
    }

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void retrieve(RetrieveCompletion completion);
    void insert(String pushToken, InsertCompletion completion);
    void delete(DeleteCompletion completion);
}
