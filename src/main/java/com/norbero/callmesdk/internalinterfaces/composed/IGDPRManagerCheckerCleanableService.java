/*
 * Joins GDPR management, GDPR checking and cleanup into one type, so a single object serves all
 * three roles.
 */
package com.norbero.callmesdk.internalinterfaces.composed;

import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRChecker;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.internalinterfaces.ICleanable;

public interface IGDPRManagerCheckerCleanableService extends IGDPRManager, IGDPRChecker, ICleanable {
}
