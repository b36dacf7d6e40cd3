/*
 * Single type for objects that both load places and refresh them.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;

public interface IPlaceLoaderAndRefresher extends IPlaceLoader, IPlaceRefresher {
}
