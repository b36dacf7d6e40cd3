/*
 * Describes one command for the SIP layer: an action type plus the callee, call identifier,
 * display name, video view, audio direction and call quality it applies to. Three constructors
 * fill it from a SessionData, from explicit values, or from just a remote URI. Each constructor
 * starts with send-receive audio and undefined quality, and setters can change these before the
 * action is executed. toString gives a one-line summary of the action, controller id and URI for
 * logging.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;

import java.util.UUID;

public class SipAction {
    private final SipActionType actionType;
    private final CalleeInfo calleeInfo;
    CallIdentifier callIdentifier;

    private final String displayName;
    private TextureView videoWindowId;
    private InCallActionType action;
    private AudioDirection audioDirection;
    CallQuality currentCallQuality;

    public SipAction(SipActionType actionType, SessionData sessionData) {
        this.actionType = actionType;
        this.calleeInfo = sessionData.getCalleeInfo();
        // Shares the session's CallIdentifier object, so setCallControllerId on this action also
        // changes the SessionData's identifier.
        this.callIdentifier = sessionData.getCallIdentifier();
        this.displayName = sessionData.getDisplayName();
        this.videoWindowId = sessionData.getVideoReceiver();
        this.audioDirection = AudioDirection.sendReceive;
        this.currentCallQuality=CallQuality.UNDEFINED;
    }
    //CompleteConstructor
    public SipAction(SipActionType actionType, CalleeInfo calleeInfo, CallIdentifier callIdentifier, String displayName) {
        this.actionType = actionType;
        this.calleeInfo = calleeInfo;
        this.callIdentifier = callIdentifier;
        this.displayName = displayName;
        this.videoWindowId = null;
        this.audioDirection = AudioDirection.sendReceive;
        this.currentCallQuality=CallQuality.UNDEFINED;
    }

    public SipAction(SipActionType actionType, String remoteUri){
        this.actionType = actionType;
        this.calleeInfo = null;
        // Builds a new identifier with no controller id; setCallControllerId can fill it in later.
        callIdentifier = new CallIdentifier(remoteUri, null);
        // calleeInfo is left null in this form, so getCalleeInfo returns null for such actions.
        this.displayName = "";
        this.videoWindowId = null;
        this.audioDirection = AudioDirection.sendReceive;
        this.currentCallQuality=CallQuality.UNDEFINED;
    }

    @Override
    public String toString() {
        // Reads both identifier fields, so an action built with a null CallIdentifier makes this
        // throw a NullPointerException.
        return "ExecuteSipAction " + getAction() + " for callControllerId "+getCallIdentifier().callControllerId+" and uri " + getCallIdentifier().remoteUri;
    }

    public SipActionType getAction() {
        return actionType;
    }

    public InCallActionType getCallServiceAction() {
        return action;
    }

    public void setCallServiceAction(InCallActionType action) {
        this.action = action;
    }

    public CalleeInfo getCalleeInfo() {
        return calleeInfo;
    }

    public CallIdentifier getCallIdentifier() {
        return callIdentifier;
    }

    public void setCallControllerId(UUID callControllerId) {
        // Does nothing when there is no identifier, so the given id is not kept anywhere.
        if (this.callIdentifier != null) {
            this.callIdentifier.callControllerId = callControllerId;
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public TextureView getVideoWindowId() {
        return videoWindowId;
    }

    public void setVideoWindowId(TextureView videoWindowId) {
        this.videoWindowId = videoWindowId;
    }

    public AudioDirection getAudioDirection() {return audioDirection;}

    public void setAudioDirection(AudioDirection audioDirection) {
        this.audioDirection = audioDirection;
    }

    public void setCurrentCallQuality(CallQuality currentCallQuality) {
        this.currentCallQuality = currentCallQuality;
    }

    public CallQuality getCurrentCallQuality() {
        return currentCallQuality;
    }
}
