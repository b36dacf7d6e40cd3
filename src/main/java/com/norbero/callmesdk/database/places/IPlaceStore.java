/*
 * Declares a callback-based store for Place objects. It can read all places, places by channel id,
 * or a place by id. It has single and list forms of insert, delete and update, plus clear. Every
 * operation reports through one of five completion interfaces, each with onSuccess and an
 * onFailure carrying an InternalSDKError.
 */
package com.norbero.callmesdk.database.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IPlaceStore {

    void retrieve(RetrieveCompletion completion);
    void retrieveByChannelId(String channelId, RetrieveCompletion completion);
    /**
     * Reports through RetrieveCompletion, so a lookup by id also delivers an ArrayList rather than
     * a single Place.
     */
    void retrieveById(String id, RetrieveCompletion completion);

    void insert(Place place, InsertCompletion completion);
    void insert(ArrayList<Place> places, InsertCompletion completion);

    void delete(Place place, DeleteCompletion completion);
    void delete(ArrayList<Place> places, DeleteCompletion completion);

    void update(Place place, UpdateCompletion completion);
    void update(ArrayList<Place> places, UpdateCompletion completion);

    void clear(ClearCompletion completion);

    interface RetrieveCompletion {
        void onSuccess(ArrayList<Place> places);
        void onFailure(InternalSDKError error);
    }

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface UpdateCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface ClearCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
}
