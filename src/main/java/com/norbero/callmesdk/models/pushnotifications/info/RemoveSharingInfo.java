/*
 * Wraps a sharing removal payload; it extends BasicInfo directly, so no sender, receiver or Kind
 * is kept.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class RemoveSharingInfo extends BasicInfo {

    public RemoveSharingInfo(CloudNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "Remove Sharing Info Notification related to " + super.toString();
    }
}
