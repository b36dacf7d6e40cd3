package com.norbero.callmesdk.places;

import com.norbero.callmesdk.internalinterfaces.InternalCompletion;

/**
 * Creates a new sharing for a call-dot-me URL and returns information about the added place.
 */
public interface ISetNewSharing {

    void setNewSharing(String callDotMeUrl, InternalCompletion<AddedPlaceInfo> completion);
}
