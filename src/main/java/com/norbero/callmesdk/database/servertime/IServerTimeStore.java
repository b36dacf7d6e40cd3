/*
 * Declares an asynchronous store for a single server time value; insert, retrieve and clear each
 * report back through their own completion interface with either a success or an InternalSDKError.
 */
package com.norbero.callmesdk.database.servertime;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IServerTimeStore {
    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface RetrieveCompletion {
        void onSuccess(long serverTime);
        void onFailure(InternalSDKError error);
    }

    interface ClearCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void insert(long serverTime, InsertCompletion completion);

    void retrieve(RetrieveCompletion completion);

    void clear(ClearCompletion completion);
}
