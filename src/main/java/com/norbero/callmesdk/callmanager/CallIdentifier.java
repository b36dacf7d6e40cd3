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
     * Equal objects can still have different hashCodes, because the hash uses both fields. In
     * hash-based collections, lookups may therefore miss entries that equals() would accept.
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
        return Objects.hash(callControllerId, remoteUri);
    }
}
