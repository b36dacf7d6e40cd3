/*
 * Declares an asynchronous contract for storing licenses. Every insert, read, token update and
 * delete takes a completion object and reports its outcome through onSuccess, or through onFailure
 * with an InternalSDKError, because the methods return nothing. Callers must continue their work
 * inside those callbacks.
 */
package com.norbero.callmesdk.database.licenses;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.licenses.License;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface ILicenseStore {

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void insert(License license, InsertCompletion completion);
    void insert(List<License> licenses, InsertCompletion completion);
    interface RetrieveCompletion {
        void onSuccess(ArrayList<License> licenses);
        void onFailure(InternalSDKError error);
    }

    void retrieve(RetrieveCompletion completion);
    interface RetrieveTokensCompletion {
        void onSuccess(HashSet<String> tokens);

        void onFailure(InternalSDKError error);
    }

    void retrieveTokens(RetrieveTokensCompletion completion);

    /**
     * Reuses InsertCompletion, so a token update reports success or failure through the same
     * callback type as an insert.
     */
    void updateToken(License license, String newToken, InsertCompletion completion);
    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void delete(String key, String attribute, DeleteCompletion completion);
    void delete(String key, DeleteCompletion completion);
}
