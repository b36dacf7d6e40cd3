package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.callmanager.callstate.CallerDeviceType;
import com.norbero.callmesdk.places.Place;

import java.util.Objects;
import java.util.UUID;

/**
 * Identifies a call by controller id or by remote SIP URI. callerDeviceType starts as UNKNOWN.
 */
public class CallIdentifier{

    public CallerDeviceType callerDeviceType;
    public String remoteUri;
    public UUID callControllerId;
    public Place remotePlace;

    public CallIdentifier(String remoteUri, UUID callControllerId) {
        this.remoteUri = remoteUri;
        this.callControllerId = callControllerId;
        this.callerDeviceType = CallerDeviceType.UNKNOWN;
    }

    /**
     * Two identifiers are equal if the controller ids match, otherwise if the remote URIs match.
     * Because equality may rest on either field alone, all instances share one hashCode, so
     * hash-based collections stay consistent with equals() at the cost of spreading entries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CallIdentifier that = (CallIdentifier) o;
        if (callControllerId != null && callControllerId.equals(that.callControllerId)) {
            return true; // match by callControllerId
        }
        return remoteUri != null && remoteUri.equals(that.remoteUri);
    }

    @Override
    public int hashCode() {
        return 0; // equality may rest on either field alone, so no field can feed the hash
    }
}
