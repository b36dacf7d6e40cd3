/*
 * Callback that receives a changed SipStatus, either OK or FAILED.
 */
package com.norbero.callmesdk.interfaces;

public interface ISipRegistrationServiceListener {
    void didChangeStatus(ISipStatusService.SipStatus status);
}
