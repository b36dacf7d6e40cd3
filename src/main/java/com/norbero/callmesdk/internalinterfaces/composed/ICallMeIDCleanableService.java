/*
 * Joins ICallMeIDService with ICleanable so one object serves both roles.
 */
package com.norbero.callmesdk.internalinterfaces.composed;

import com.norbero.callmesdk.interfaces.ICallMeIDService;
import com.norbero.callmesdk.internalinterfaces.ICleanable;

public interface ICallMeIDCleanableService extends ICallMeIDService, ICleanable {
}
