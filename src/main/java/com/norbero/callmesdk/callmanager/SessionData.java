/*
 * Keeps the mutable state of one call session, including its session UUID, direction, type, callee
 * details, hold flag, video view, quality and audio direction. It also keeps a CallIdentifier that
 * pairs the remote SIP URI with the call controller id given at construction. clear() resets the
 * per-call fields and draws a new session UUID, so the object can be reused for the next call. The
 * same CallIdentifier object is kept across clears and handed out by reference.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.Actions.CallDirection;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.callmanager.callstate.IncomingCallInfo;

import java.util.UUID;

public class SessionData {
    private TextureView view;
    private UUID callSessionId;
    private boolean isSipCall = false;
    private String referSipUri;
    private CallDirection callDirection;
    private CallType callType;
    private CalleeInfo calleeInfo;
    private String displayName;
    private boolean theCallIsOnHold = false;
    private String localSipUri;
    private IncomingCallInfo incomingCallInfo;
    CallQuality currentCallQuality;
    int deviceIndexToCall;
    AudioDirection audioDirection;

    /**
     * Created once in the constructor and not replaced in this class; clear() and setRemoteSipUri
     * only change its remoteUri, so the controller id survives every clear.
     */
    CallIdentifier callIdentifier;

    public SessionData(UUID callControllerId){
        calleeInfo = new CalleeInfo();
        incomingCallInfo = new IncomingCallInfo();
        currentCallQuality=CallQuality.UNDEFINED;
        // -1 marks that no device index has been chosen; clear() leaves this field alone, so it
        // keeps the last value set between calls.
        deviceIndexToCall = -1;
        audioDirection = AudioDirection.sendReceive;
        callIdentifier = new CallIdentifier(null, callControllerId);
        // Runs last, so even the first session gets a random session UUID and an unknown direction
        // and type.
        clear();
    }

    public void clearSipIdentifier(){
        callIdentifier.remoteUri = null;
    }

    public void setRemoteSipUri(String remoteSipUri){
        // Null and empty strings are both stored as null, so setRemoteSipUri("") leaves remoteUri
        // null rather than empty.
        if (remoteSipUri == null || remoteSipUri.isEmpty()){
            clearSipIdentifier();
        }
        else {
            callIdentifier.remoteUri = remoteSipUri;
        }
    }

    /**
     * Resets only per-call state: displayName, localSipUri, referSipUri, incomingCallInfo,
     * deviceIndexToCall and the controller id keep their values.
     */
    public void clear(){
        clearSipIdentifier();
        // A new random UUID on each clear, so each reuse of the object gets its own session id.
        callSessionId = UUID.randomUUID();
        calleeInfo = new CalleeInfo();
        callDirection = CallDirection.Unknown;
        callType = CallType.Unknown;
        isSipCall = false;
        theCallIsOnHold = false;
        view = null;
        currentCallQuality=CallQuality.UNDEFINED;
        audioDirection = AudioDirection.sendReceive;
    }

    /**
     * Returns the live object rather than a copy, so changes made through it (for example by
     * SipAction.setCallControllerId) show up here.
     */
    public CallIdentifier getCallIdentifier() {
        return callIdentifier;
    }

    public UUID getCallSessionId() {
        return callSessionId;
    }

    public boolean isSipCall() {
        return isSipCall;
    }

    public void setSipCall(boolean sipCall) {
        isSipCall = sipCall;
    }

    public void setCallOnHold(boolean isCallOnHold){
        theCallIsOnHold = isCallOnHold;
    }

    public boolean isCallOnHold(){
        return theCallIsOnHold;
    }

    public void setCallDirection(CallDirection callDirection) {
        this.callDirection = callDirection;
    }

    public CallDirection getCallDirection() {
        return callDirection;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }

    public CallType getCallType() {
        return callType;
    }

    public CalleeInfo getCalleeInfo() {
        return calleeInfo;
    }

    public void setCalleeInfo(CalleeInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
    }

    public String getDisplayName(){
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLocalSipUri(String localSipUri) {
        this.localSipUri = localSipUri;
    }

    public String getLocalSipUri() {
        return localSipUri;
    }

    public TextureView getVideoReceiver() {
        return view;
    }

    public void setVideoReceiver(TextureView view) {
        this.view = view;
    }

    public void setReferSipUri(String referSipUri){
        this.referSipUri = referSipUri;
    }

    public String getReferSipUri(){
        return referSipUri;
    }

    public void setCurrentCallQuality(CallQuality currentCallQuality) {this.currentCallQuality = currentCallQuality;}

    public CallQuality getCurrentCallQuality() {return currentCallQuality;}

    public void setIncomingCallInfo(IncomingCallInfo incomingCallInfo) {
        this.incomingCallInfo = incomingCallInfo;
    }

    public IncomingCallInfo getIncomingCallInfo() {
        return incomingCallInfo;
    }

    public void setDeviceIndexToCall(int deviceIndex)
    {
        deviceIndexToCall = deviceIndex;
    }

    public int getDeviceIndexToCall()
    {
        return deviceIndexToCall;
    }

    public AudioDirection getAudioDirection() {return audioDirection;}

    public void setAudioDirection(AudioDirection audioDirection) {
        this.audioDirection = audioDirection;
    }
}
