package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;

import java.util.UUID;

/**
 * Class describing a message to be sent through SipManagerListener.
 */
public class SipMessage {
    /**
     * Fields are package-visible and, with the two-argument constructor, the URI and display-name
     * fields stay null.
     */
    CallIdentifier callIdentifier;
    CMEventType eventType;
    String localUri;
    String referUri;
    String replaceCallUri;
    CMReason reason;
    String remoteDisplayName;
    CallQuality currentCallQuality;
    Boolean isInstanceCallee;

    /**
     * Public constructor.
     * @param eventType: the actual event type to send.
     * @param reason: the specific reason.
     * @param callIdentifier: the identifier of the call session.
     * @param localUri: the local SIP URI.
     * @param referUri: the SIP URI for call transfers.
     * @param replaceCallUri: the SIP URI of the call to replace.
     * @param remoteDisplayName: the remote device display name.
     * @param isInstanceCallee: True if the current instance is a callee in the active call controller.
     */
    public SipMessage(CMEventType eventType, CMReason reason, CallIdentifier callIdentifier,
                      String localUri, String referUri, String replaceCallUri,
                      String remoteDisplayName, Boolean isInstanceCallee)   {
        this.eventType = eventType;
        this.callIdentifier = callIdentifier;
        this.localUri = localUri;
        this.referUri = referUri;
        this.replaceCallUri = replaceCallUri;
        this.remoteDisplayName = remoteDisplayName;
        this.reason= reason;
        this.currentCallQuality=CallQuality.UNDEFINED;
        this.isInstanceCallee = isInstanceCallee;
    }

    /**
     * Short form for events with no reason: reason None, quality UNDEFINED and isInstanceCallee
     * false.
     */
    public SipMessage(CMEventType eventType, CallIdentifier callIdentifier){
        this.eventType=eventType;
        this.callIdentifier = callIdentifier;
        this.reason= CMReason.None;
        this.currentCallQuality=CallQuality.UNDEFINED;
        this.isInstanceCallee = false;
    }

    /**
     * Does nothing without an identifier; otherwise mutates the identifier object, which other
     * holders may share.
     */
    public void setCallControllerId(UUID callControllerId) {
        if (this.callIdentifier != null) {
            this.callIdentifier.callControllerId = callControllerId;
        }
    }

    public CallQuality getCurrentCallQuality() {
        return currentCallQuality;
    }

    public void setCurrentCallQuality(CallQuality currentCallQuality) {
        this.currentCallQuality = currentCallQuality;
    }

    public CMEventType getEventType() { return this.eventType; }

    public CallIdentifier getCallIdentifier() {
        return callIdentifier;
    }

    public String getLocalUri() { return this.localUri; }

    public String getReferUri() { return this.referUri;}

    public String getReplaceCallUri() { return this.replaceCallUri; }

    public String getRemoteDisplayName() { return this.remoteDisplayName;}

    public CMReason getReason() { return this.reason;}

    /**
     * Boxed: may be null when the full constructor was given null.
     */
    public Boolean getIsInstanceCallee() {
        return isInstanceCallee;
    }
}
