/*
 * Asynchronous refresh of places that takes no input and delivers a Place.PlacesSubsets or an
 * InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IPlaceRefresher {
    interface Completion {
        void onSuccess(Place.PlacesSubsets subsets);
        void onFailure(InternalSDKError error);
    }

    void refresh(Completion completion);
}
