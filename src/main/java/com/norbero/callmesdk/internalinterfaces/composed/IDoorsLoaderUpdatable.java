/*
 * Joins door loading with the place-refresh hooks into one type.
 */
package com.norbero.callmesdk.internalinterfaces.composed;

import com.norbero.callmesdk.internalinterfaces.IDoorLoader;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;

public interface IDoorsLoaderUpdatable extends IDoorLoader, IUpdatable {
}
