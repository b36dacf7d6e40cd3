/*
 * Joins the buying-session service with cleanup capability into one type.
 */
package com.norbero.callmesdk.internalinterfaces.composed;

import com.norbero.callmesdk.inapppurchase.IBuyingSessionService;
import com.norbero.callmesdk.internalinterfaces.ICleanable;

public interface IBuyingSessionCleanableService extends IBuyingSessionService, ICleanable {
}
