/*
 * Asynchronous contract for changing places, with the result reported through onResult as an
 * InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.List;

public interface IPlaceChanger {
    interface Completion {
        void onResult(InternalSDKError error);
    }

    /**
     * Wraps the single place in a mutable one-element ArrayList and delegates to the list
     * overload, so implementers write only that one; a null place makes List.of throw
     * NullPointerException before delegation.
     */
    default void change(Place place, Completion completion) {
        change(new ArrayList<>(List.of(place)), completion);
    }

    void change(ArrayList<Place> places, Completion completion);

}
