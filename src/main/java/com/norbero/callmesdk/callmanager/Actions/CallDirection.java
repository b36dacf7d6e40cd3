/*
 * Classifies a call as incoming, outgoing, or of unknown direction.
 */
package com.norbero.callmesdk.callmanager.Actions;

public enum CallDirection {
    Incoming,
    Outgoing,
    Unknown
}
