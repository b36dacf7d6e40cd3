/*
 * Wraps a license revocation cloud payload, keeping only the channel relation name as the place,
 * with a revoke label.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

public class LicenseRevokeInfo extends BasicInfo {

    public LicenseRevokeInfo(CloudNotification.Payload notification) {
        super(notification);
    }

    @Override
    public String toString() {
        return "License Revoke Info Notification related to " + super.toString();
    }
}
