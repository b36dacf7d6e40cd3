/*
 * Stores a list of places asynchronously and reports the resulting extended subsets or an error;
 * GenericCompletion carries a single error result.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.ArrayList;

public interface IPlaceSaver {

    void insert(ArrayList<Place> places, Completion completion);

    interface Completion {

        void onSuccess(Place.PlacesSubsetsExtended subsets);

        void onFailure(InternalSDKError error);
    }

    interface GenericCompletion {

        void onResult(InternalSDKError error);
    }
}
