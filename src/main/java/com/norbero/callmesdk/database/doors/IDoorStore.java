/*
 * Defines an asynchronous store for a place's doors: insert, retrieve and delete take a completion
 * object rather than returning a result, which reports onSuccess, with the doors when retrieving,
 * or onFailure carrying an InternalSDKError.
 */
package com.norbero.callmesdk.database.doors;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IDoorStore {
    void insert(ArrayList<Door> doors, IDoorStore.InsertCompletion completion);
    void retrieve(Place place, RetrieveCompletion completion);
    void delete(Place place, IDoorStore.DeleteCompletion completion);

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError err);
    }

    interface RetrieveCompletion {
        void onSuccess(ArrayList<Door> doors);
        void onFailure(InternalSDKError err);
    }

    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError err);
    }
}
