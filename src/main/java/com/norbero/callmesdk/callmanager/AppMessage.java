/*
 * Carries a request from the app to the call manager: either an event type with callee details, or
 * an in-call action under the EXECUTE_ACTION event type. The callee-based constructors derive the
 * URI and display name from the callee's current device.
 */
package com.norbero.callmesdk.callmanager;

import java.util.UUID;

public class AppMessage {

  private final CMEventType eventType;
  private final UUID callControllerId;
  /**
   * Package-private, so code in this package can assign uri, displayName and callSessionId
   * directly.
   */
  String uri;
  String displayName;
  UUID callSessionId;
  private final CalleeInfo calleeInfo;
  private final InCallActionType action;

  /**
   * calleeInfo must be non-null. The URI is the current device's SIP destination when both the
   * device and its direct contact attributes exist, otherwise an empty string. The display name
   * comes from the device name, else from the alarm sender, else stays null.
   */
  public AppMessage(UUID callControllerId, CMEventType eventType, CalleeInfo calleeInfo) {
    this.eventType = eventType;
    this.callControllerId = callControllerId;
    uri =
        calleeInfo.getCurrentDevice() != null
                && calleeInfo.getCurrentDevice().getDirectContactAttributes() != null
            ? calleeInfo.getCurrentDevice().getDirectContactAttributes().sip_destination
            : "";
    this.calleeInfo = calleeInfo;
    this.action = null;

    if (calleeInfo.getCurrentDevice() != null) {
      this.setDisplayName(calleeInfo.getCurrentDevice().getName());
    } else if (calleeInfo.alarm != null) {
      this.setDisplayName(calleeInfo.alarm.getSender());
    }
  }

  /**
   * Runs the derived-URI logic first, then overwrites the URI with the given one.
   */
  public AppMessage(
      UUID callControllerId, CMEventType event, String uri, CalleeInfo calleeInfo) {
    this(callControllerId, event, calleeInfo);
    this.uri = uri;
  }

  /**
   * Display name and session id stay null for action messages.
   */
  public AppMessage(
      UUID callControllerId, InCallActionType action) {
    this.eventType = CMEventType.EXECUTE_ACTION;
    this.callControllerId = callControllerId;
    this.uri = "";
    this.calleeInfo = CalleeInfo.emptyCalleeInfo();
    this.action = action;
  }

  public InCallActionType getAction() {
    return action;
  }

  public UUID getCallControllerId() {
    return callControllerId;
  }

  public UUID getCallSessionId() {
    return callSessionId;
  }

  public CalleeInfo getCalleeInfo() {
    return calleeInfo;
  }

  public String getDisplayName() {
    return displayName;
  }

  public CMEventType getEventType() {
    return eventType;
  }

  public String getUri() {
    return uri;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
