/*
 * Captures an action for the app layer as its type, an optional reason and details copied from
 * session data at construction; there are no setters, so the values stay as built.
 */
package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.callmanager.callstate.IncomingCallInfo;
import com.norbero.callmesdk.interfaces.IAppAction;

import java.util.UUID;

public class AppAction implements IAppAction {

  private final AppActionType actionType;
  private CMEventType reason;
  private final String displayName;
  private UUID callSessionId;
  private final IncomingCallInfo incomingCallInfo;
  private final CallQuality currentCallQuality;

  public AppAction(final SessionData sessionData, final AppActionType type) {
    actionType = type;
    reason = CMEventType.NULL;
    displayName = sessionData.getDisplayName();
    callSessionId = sessionData.getCallSessionId();
    incomingCallInfo = sessionData.getIncomingCallInfo();
    this.currentCallQuality = sessionData.getCurrentCallQuality();
  }

  /**
   * Same as the two-argument constructor, then replaces the default NULL reason with the given
   * one.
   */
  public AppAction(final SessionData sessionData,
                   final AppActionType type, final CMEventType reason) {
    this(sessionData, type);
    this.reason = reason;
  }

  /**
   * Type-only action: display name, incoming call info and call quality are null, and reason and
   * call session id keep Java's default of null rather than CMEventType.NULL.
   */
  public AppAction(AppActionType type) {
    this.actionType = type;
    this.displayName = null;
    this.incomingCallInfo = null;
    this.currentCallQuality = null;
  }

  /**
   * Copy constructor. The incoming call info is rebuilt from its caller display name, place and
   * device type, while the other fields, including call quality and session id, are shared with
   * the source object.
   */
  public AppAction(AppAction other) {
    this.actionType = other.actionType;
    this.reason = other.reason;
    this.displayName = other.displayName;
    this.callSessionId = other.callSessionId;
    this.incomingCallInfo =
        other.incomingCallInfo != null
            ? new IncomingCallInfo(other.incomingCallInfo.getCallerDisplayName(),
                other.incomingCallInfo.getPlace(), other.incomingCallInfo.getCallerDeviceType())
            : null;
    this.currentCallQuality = other.currentCallQuality;
  }

  @Override
  public UUID getCallSessionId() {
    return callSessionId;
  }

  @Override
  public CallQuality getCurrentCallQuality() {
    return currentCallQuality;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public IncomingCallInfo getIncomingCallInfo() {
    return incomingCallInfo;
  }

  @Override
  public CMEventType getReason() {
    return reason;
  }

  @Override
  public AppActionType getType() {
    return actionType;
  }
}
