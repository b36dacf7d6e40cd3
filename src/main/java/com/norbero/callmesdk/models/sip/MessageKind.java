/*
 * Tags a message either as a spontaneous broadcast from a given Place or as a requested reply. The
 * constructor is private, so instances come only from the two factories, and a REQUESTED kind
 * always has a null place.
 */
package com.norbero.callmesdk.models.sip;

import com.norbero.callmesdk.places.Place;

public class MessageKind {
    private final ValueType type;
    private final Place place;

    private MessageKind(ValueType type, Place place) {
        this.type = type;
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }

    public ValueType getType() {
        return type;
    }

    public static MessageKind messageKindSpontaneous(Place place) {
        return new MessageKind(ValueType.BROADCAST, place);
    }

    public static MessageKind messageKindRequested() {
        return new MessageKind(ValueType.REQUESTED, null);
    }

    public enum ValueType {
        BROADCAST,
        REQUESTED
    }
}
