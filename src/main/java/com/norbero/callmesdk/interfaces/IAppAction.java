package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.callstate.IncomingCallInfo;

import java.util.UUID;

/**
 * This interface is used to receive new incoming calls request.
 */
public interface IAppAction {
    /** Return the incoming call application action type */
    AppActionType getType();

    /** Return the call session id */
    UUID getCallSessionId();

    /** Return the display name */
    String getDisplayName();

    /** Return the reason of the call */
    CMEventType getReason();

    /** Return the incoming call info */
    IncomingCallInfo getIncomingCallInfo();

    /** Return the current call quality */
    CallQuality getCurrentCallQuality();
}
