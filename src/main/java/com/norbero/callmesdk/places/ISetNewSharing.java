package com.norbero.callmesdk.places;

import com.norbero.callmesdk.internalinterfaces.InternalCompletion;

/**
 * Redeems a sharing token and returns information about the added place.
 */
public interface ISetNewSharing {

    void setNewSharing(String sharingToken, InternalCompletion<AddedPlaceInfo> completion);
}
