/*
 * Wraps a call SIP notification payload as an event tied to its place, with a call label in its
 * text.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.SipNotification;

public class CallInfo extends EventInfo {
    public CallInfo(SipNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "Call Info Notification related to " + super.toString();
    }
}
