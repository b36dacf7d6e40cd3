/*
 * Wraps an alarm SIP notification payload as an event tied to its place, with an alarm label in
 * its text.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.SipNotification;

public class AlarmInfo extends EventInfo {
    public AlarmInfo(SipNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "Alarm Info Notification related to " + super.toString();
    }
}
