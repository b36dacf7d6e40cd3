/*
 * Contract for an asynchronous check that reports the user's GDPRStatus through a Completion.
 */
package com.norbero.callmesdk.gdpr.internainterfaces;

import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IGDPRManager;

public interface IGDPRChecker {
    void check(Completion<IGDPRManager.GDPRStatus> completion);
}
