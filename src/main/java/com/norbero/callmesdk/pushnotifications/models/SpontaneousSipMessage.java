/*
 * Holds only a spontaneous notification type, which JobType.fromSpontaneousMessage maps to an
 * alarm job or a missed-call job.
 */
package com.norbero.callmesdk.pushnotifications.models;

import com.norbero.callmesdk.models.pushnotifications.NotificationData;

import java.io.Serializable;

public class SpontaneousSipMessage implements Serializable {

    private NotificationData.SpontaneousNotificationType type;

    public NotificationData.SpontaneousNotificationType getType() {
        return type;
    }
}
