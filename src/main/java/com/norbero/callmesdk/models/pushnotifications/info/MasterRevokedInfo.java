/*
 * Wraps a master revocation cloud payload, keeping only the channel relation name as the place,
 * with a label.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class MasterRevokedInfo extends BasicInfo {

    public MasterRevokedInfo(CloudNotification.Payload notification) {
        super(notification);
    }


    @Override
    public String toString() {
        return "Master Revoked Info Notification related to " + super.toString();
    }
}
