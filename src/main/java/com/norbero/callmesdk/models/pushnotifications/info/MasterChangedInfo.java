/*
 * Wraps a master change cloud payload, keeping only the channel relation name as the place, with a
 * label.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class MasterChangedInfo extends BasicInfo {

    public MasterChangedInfo(CloudNotification.Payload notification) {
        super(notification);

    }
    @Override
    public String toString() {
        return "Master Changed Info Notification related to " + super.toString();
    }
}
