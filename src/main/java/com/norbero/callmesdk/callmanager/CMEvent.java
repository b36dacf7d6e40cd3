/*
 * Represents one call manager event together with where it came from: the system, the app or the
 * SIP layer, each with its own constructor. App and SIP events are built from AppMessage and
 * SipMessage, and a follow-up event can be derived from an existing one with a new type and
 * reason. Call identity is held in a mutable CallIdentifier whose URI and controller id can be set
 * afterwards.
 */
package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;

import java.util.UUID;

public class CMEvent {

  public enum EventSource {
    system,
    app,
    sip
  }

  private final CMEventType eventType;

  private final InCallActionType action;
  private final CMReason reason;
  private final EventSource source;
  private UUID callSessionId;
  /**
   * Package-private, like currentCallQuality and isInstanceCallee, so package code can read or
   * replace it directly.
   */
  CallIdentifier callIdentifier;

  private String localUri;
  private String referUri;
  private String replaceCallUri;

  private String remoteDisplayName;
  private CalleeInfo calleeInfo;
  CallQuality currentCallQuality;
  Boolean isInstanceCallee;

  /**
   * System event with no action, an identifier whose URI and controller id are both null, no
   * reason and undefined call quality; the session id, URIs, display name and callee info stay
   * null.
   */
  public CMEvent(CMEventType eventType) {
    this.source = EventSource.system;
    this.eventType = eventType;
    this.action = null;
    this.callIdentifier = new CallIdentifier(null, null);
    this.reason = CMReason.None;
    this.currentCallQuality = CallQuality.UNDEFINED;
    this.isInstanceCallee = false;
  }

  /**
   * Copies most fields from the original, but not the refer and replace URIs, which stay null, and
   * resets isInstanceCallee to false. The CallIdentifier object is shared rather than copied, so
   * setRemoteUri or setCallControllerId on either event changes both.
   */
  public CMEvent(
      CMEventType eventType,
      CMReason reason,
      CMEvent originalEvent) {
    this.eventType = eventType;
    this.reason = reason;
    this.source = originalEvent.getSource();
    this.callSessionId = originalEvent.getCallSessionId();
    this.callIdentifier = originalEvent.getCallIdentifier();
    this.localUri = originalEvent.getLocalUri();
    this.calleeInfo = originalEvent.getCalleeInfo();
    this.remoteDisplayName = originalEvent.getDisplayName();
    this.action = originalEvent.getAction();
    this.currentCallQuality = originalEvent.getCurrentCallQuality();
    this.isInstanceCallee = false;
  }

  /**
   * The identifier pairs the message URI with its call controller id; the local, refer and replace
   * URIs stay null.
   */
  public CMEvent(AppMessage message) {
    this.source = EventSource.app;
    this.eventType = message.getEventType();
    this.callIdentifier = new CallIdentifier(message.getUri(), message.getCallControllerId());
    this.callSessionId = message.getCallSessionId();
    this.calleeInfo = message.getCalleeInfo();
    this.remoteDisplayName = message.getDisplayName();
    this.action = message.getAction();
    this.reason = CMReason.None;
    this.currentCallQuality = CallQuality.UNDEFINED;
    this.isInstanceCallee = false;
  }

  /**
   * SIP events carry no session id or action; the identifier is used exactly as the message
   * provides it.
   */
  public CMEvent(SipMessage message) {
    this.source = EventSource.sip;
    this.callSessionId = null;
    this.eventType = message.getEventType();
    this.callIdentifier = message.getCallIdentifier();
    this.localUri = message.getLocalUri();

    this.referUri = message.getReferUri();
    this.replaceCallUri = message.getReplaceCallUri();

    this.remoteDisplayName = message.getRemoteDisplayName();
    this.action = null;
    this.reason = message.getReason();
    this.currentCallQuality = message.getCurrentCallQuality();
    this.isInstanceCallee = message.getIsInstanceCallee();
  }

  /**
   * Creates an identifier when none exists, otherwise changes the existing one in place, which any
   * other event holding the same object also sees.
   */
  public void setRemoteUri(String remoteUri) {
    if (this.callIdentifier == null) {
      this.callIdentifier = new CallIdentifier(remoteUri, null);
    } else {
      this.callIdentifier.remoteUri = remoteUri;
    }
  }

  /**
   * Follows the same create-or-mutate rule as setRemoteUri, but for the controller id; the URI is
   * left untouched.
   */
  public void setCallControllerId(UUID callControllerId) {
    if (this.callIdentifier == null) {
      this.callIdentifier = new CallIdentifier(null, callControllerId);
    } else {
      this.callIdentifier.callControllerId = callControllerId;
    }
  }

  public InCallActionType getAction() {
    return action;
  }

  public CallIdentifier getCallIdentifier() {
    return callIdentifier;
  }

  public UUID getCallSessionId() {
    return callSessionId;
  }

  public CalleeInfo getCalleeInfo() {
    return calleeInfo;
  }

  public CallQuality getCurrentCallQuality() {
    return currentCallQuality;
  }

  public String getDisplayName() {
    return remoteDisplayName;
  }

  public CMEventType getEventType() {
    return eventType;
  }

  public Boolean getIsInstanceCallee() {
    return isInstanceCallee;
  }

  public String getLocalUri() {
    return localUri;
  }

  public CMReason getReason() {
    return reason;
  }

  public String getReferUri() {
    return referUri;
  }

  public String getReplaceCallUri() {
    return replaceCallUri;
  }

  public EventSource getSource() {
    return source;
  }

  public void setCallIdentifier(CallIdentifier callIdentifier) {
    this.callIdentifier = callIdentifier;
  }

  public void setCallSessionId(UUID callSessionId) {
    this.callSessionId = callSessionId;
  }

  public void setCalleeInfo(CalleeInfo calleeInfo) {
    this.calleeInfo = calleeInfo;
  }

  public void setIsInstanceCallee(Boolean isInstanceCallee) {
    this.isInstanceCallee = isInstanceCallee;
  }

  public void setLocalUri(String localUri) {
    this.localUri = localUri;
  }

  public void setReferUri(String uri) {
    this.referUri = uri;
  }
}
