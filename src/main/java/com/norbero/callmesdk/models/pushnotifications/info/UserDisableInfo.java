/*
 * Wraps a user disable cloud payload, keeping only the channel relation name as the place, with a
 * label.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class UserDisableInfo extends BasicInfo {
    public UserDisableInfo(CloudNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "User Disable Info Notification related to " + super.toString();
    }
}
