/*
 * Enumerates six kinds of call, one of which is Unknown.
 */
package com.norbero.callmesdk.callmanager.Actions;

public enum CallType {
    AutoInsertion,
    EmergencyCall,
    Intercom,
    IncomingCall,
    outgoingCall,
    Unknown
}
