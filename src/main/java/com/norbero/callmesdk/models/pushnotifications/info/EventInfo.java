/*
 * Base for SIP notification infos: keeps the payload's Place and passes its name, or null when
 * there is none, up as the place name.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.SipNotification;

public abstract class EventInfo extends BasicInfo {
    private final Place place;

    public EventInfo(SipNotification.Payload notification) {
        super(notification.getPlace() == null ? null : notification.getPlace().getName());
        this.place = notification.getPlace();
    }

    @Override
    public String toString() {
        // Prints the whole Place, while equality still compares only the name.
        return this.place != null ? place.toString() : "unspecified place";
    }
}
