/*
 * Joins device loading with the place-refresh hooks into one type.
 */
package com.norbero.callmesdk.internalinterfaces.composed;

import com.norbero.callmesdk.internalinterfaces.IDeviceLoader;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;

public interface IDeviceLoaderUpdatable extends IDeviceLoader, IUpdatable {
}
