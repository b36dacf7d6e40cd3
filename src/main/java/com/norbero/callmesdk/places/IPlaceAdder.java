package com.norbero.callmesdk.places;

import com.norbero.callmesdk.internalinterfaces.InternalCompletion;

/**
 * Adds a place from a token and returns the resulting place.
 */
public interface IPlaceAdder {

    void add(String token, InternalCompletion<Place> completion);
}
