/*
 * Fires update listeners with either an internal error or a push-notification reason, one overload
 * for each.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.pushnotifications.models.Reason;

public interface ITriggerUpdateManager {
    void triggerListeners(InternalSDKError error);
    void triggerListeners(Reason reason);
}
