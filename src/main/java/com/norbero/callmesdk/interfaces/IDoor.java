package com.norbero.callmesdk.interfaces;

/**
 * Door entity.
 */
public interface IDoor {
    /** Door generation type */
    enum DoorType {
        /**
         * BOTH marks a door that can be opened as door and as gate, matching openDoor and openGate
         * in the door service.
         */
        DOOR,
        GATE,
        BOTH,
        UNKNOWN
    }

    /** Returns the door id */
    int getId();

    /** Returns the place id of the place to which door belongs */
    String getPlaceId();

    /** Returns door type */
    DoorType getCapability();

    /** Returns door name */
    String getName();
}
