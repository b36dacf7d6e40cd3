/*
 * Lists the commands the SIP code can carry in a SipAction, and lets a camera-cycle direction be
 * attached to a constant.
 */
package com.norbero.callmesdk.callmanager;

/**
 * Type of actions used inside the SIP module.
 */
public enum SipActionType {
    ERROR,
    BUSY,
    ANSWER,
    OUTGOING_SIP_CALL,
    TERMINATE_CALL,
    TOGGLE_MUTE,
    ROUTE_AUDIO_TO_SPEAKER,
    ROUTE_AUDIO_TO_EARPIECE,
    ROUTE_AUDIO_TO_BLUETOOTH,
    INTERCOM_CALL_REQ,
    CANCEL_INTERCOM_CALL_REQ,
    AUTOINSERTION_REQ,
    CANCEL_AUTOINSERTION_REQ,
    EMERGENCY_CALL_REQ,
    CANCEL_EMERGENCY_CALL_REQ,
    SET_VIDEO_WINDOW_ID,
    ACCEPT_EARLY_MEDIA,
    EXECUTE_ACTION,
    BYE,
    OPEN_AUDIO,
    CALL_QUALITY_REQUEST,
    DECLINE_UNRECOGNISED_CALL,
    GET_CALL_QUALITY,
    PLAY_RINGTONE,
    STOP_RINGTONE,
    CYCLE_CAMERA;

    /**
     * Held on the enum constant itself, so a value set through one reference is seen by every user
     * of that constant until it is set again.
     */
    private CycleDirection direction;

    public CycleDirection getDirection(){
        return this.direction;
    }

    public void setDirection(CycleDirection direction){
        this.direction=direction;
    }
}
