/*
 * Marks a new share, reusing the sharing decoding; getClass in equals keeps it unequal to a plain
 * SharingInfo.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class NewSharingInfo extends SharingInfo {

    public NewSharingInfo(CloudNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "New Sharing Info Notification related to " + super.toString();
    }
}
