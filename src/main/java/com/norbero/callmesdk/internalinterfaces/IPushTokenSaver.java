/*
 * Asynchronous contract for storing or deleting a push token; the two completion types are
 * separate but shaped alike, each reporting success without data or an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPushTokenSaver {
    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void insertToken(String token, InsertCompletion completion);
    void deleteToken(DeleteCompletion completion);
}
