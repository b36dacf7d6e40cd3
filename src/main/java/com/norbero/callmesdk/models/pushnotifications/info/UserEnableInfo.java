/*
 * Wraps a user enable cloud payload, keeping only the channel relation name as the place, with a
 * label.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class UserEnableInfo extends BasicInfo {

    public UserEnableInfo(CloudNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "User Enable Info Notification related to " + super.toString();
    }
}
