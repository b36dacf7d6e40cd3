/*
 * Exposes the current SIP status, OK or FAILED, and a refresh call.
 */
package com.norbero.callmesdk.interfaces;

public interface ISipStatusService {
    void refresh();
    SipStatus getSipStatus();

    enum SipStatus {
        OK,
        FAILED
    }
}
