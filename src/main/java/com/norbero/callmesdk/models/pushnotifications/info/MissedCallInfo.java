/*
 * Wraps a missed call SIP notification payload as an event tied to its place, with a missed call
 * label.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.SipNotification;

public class MissedCallInfo extends EventInfo {
    public MissedCallInfo(SipNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "Missed Call Info Notification related to " + super.toString();
    }
}
