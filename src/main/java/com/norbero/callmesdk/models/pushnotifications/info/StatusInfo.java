/*
 * Turns a status SIP notification into an event that also carries the service state decoded from
 * the payload data with Gson.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.servicestate.ServiceState;
import com.norbero.callmesdk.places.servicestate.ServiceStateQuery;
import com.norbero.callmesdk.pushnotifications.models.SipNotification;

public class StatusInfo extends EventInfo {
    private final ServiceState status;

    /**
     * Builds a new Gson on each call; the second constructor accepts a shared or configured one.
     */
    public StatusInfo(SipNotification.Payload notification) throws InternalSDKError {
        this(notification, new Gson());
    }

    public StatusInfo(SipNotification.Payload notification, Gson gson) throws InternalSDKError {
        super(notification);
        // Runs after the place is set; a decode failure propagates as InternalSDKError and no
        // instance is created.
        this.status = new ServiceStateQuery().decode(notification.getData(), gson);
    }

    @Override
    public String toString() {
        return "Status Info change Notification of type: " + status + " related to " + super.toString();
    }


    public ServiceState getStatus() {
        return status;
    }
}
