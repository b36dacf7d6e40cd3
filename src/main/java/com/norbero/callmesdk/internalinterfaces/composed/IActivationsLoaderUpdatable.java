/*
 * Joins activation loading and the place-refresh hooks into one type.
 */
package com.norbero.callmesdk.internalinterfaces.composed;

import com.norbero.callmesdk.internalinterfaces.IActivationLoader;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;

public interface IActivationsLoaderUpdatable extends IActivationLoader, IUpdatable {
}
