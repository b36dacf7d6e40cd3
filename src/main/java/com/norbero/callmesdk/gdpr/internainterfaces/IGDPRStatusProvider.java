/*
 * Synchronous source of the current GDPRStatus, returned directly without any callback.
 */
package com.norbero.callmesdk.gdpr.internainterfaces;

import com.norbero.callmesdk.interfaces.IGDPRManager;

public interface IGDPRStatusProvider {
    IGDPRManager.GDPRStatus getStatus();
}
