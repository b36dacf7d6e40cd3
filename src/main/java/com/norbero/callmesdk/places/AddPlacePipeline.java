/*
 * Common entry point for each QR-based add flow; results arrive through the completion.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.internalinterfaces.InternalCompletion;

public interface AddPlacePipeline {
    void addFromQR(String qr, InternalCompletion<AddedPlaceInfo> completion);
}
