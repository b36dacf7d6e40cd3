package com.norbero.callmesdk.places;

import com.norbero.callmesdk.internalinterfaces.InternalCompletion;

/**
 * Adds a place from a scanned QR code and returns the resulting place.
 */
public interface IPlaceAdder {

    void add(String qr, InternalCompletion<Place> completion);
}
