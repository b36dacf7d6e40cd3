package com.norbero.callmesdk.models.pushnotifications;

/**
 * Push notifications topics.
 */
public enum Topic {

    /**
     * New alarms.
     */
    NEW_ALARMS,

    /**
     * New missed calls.
     */
    NEW_MISSED_CALLS,

    /**
     * Place Updated.
     */
    PLACE_UPDATED,

    /**
     * Lifecycle events.
     */
    LIFECYCLE,

    /**
     * GDPR.
     */
    GDPR,

    /**
     * Incoming Call.
     */
    INCOMING_CALL,

    /**
     * New devices.
     */
    NEW_DEVICES,

    /**
     * New activations.
     */
    NEW_ACTIVATIONS,

    /**
     * New doors.
     */
    NEW_DOORS,
}
