/*
 * Lists commands sent during a call through executeAction of ISipCallActionPerformer.
 */
package com.norbero.callmesdk.callmanager;

public enum InCallActionType {
    openDoor,
    openGate,
    nextCam,
    openAudio
}
