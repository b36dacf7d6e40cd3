/*
 * Handles the end of a call. On entry it tells the app the call ended, raises IDLING and sends a
 * SIP action to stop the ringtone. Any later message goes to the shared unhandled-message handler.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionType;
import com.norbero.callmesdk.fsm.IFsmController;

public class CallStateCallReleased extends BaseCallState {

    public CallStateCallReleased(IFsmController fsmController, SessionData sessionData) {
        super(fsmController, sessionData, CallStateMachine.State.CallReleased);
    }

    @Override
    public void onEnter(CMEvent event) {

        // Send ended to app
        sendAppAction(new AppAction(getSessionData(), AppActionType.CALL_ENDED));

        // Move to Idling
        sendEvent( new CMEvent(CMEventType.IDLING ));

        // Stop ringtone
        sendSipAction( new SipAction( SipActionType.STOP_RINGTONE, sessionData ) );
    }

    /**
     * No message is expected after entry, so every one is passed to the common handler with the
     * current session data.
     */
    @Override
    public void onMessage(CMEvent message) {
        manageUnhandledMessageReceived( getSessionData(), message );
    }

    @Override
    public void onExit(CMEvent event) {
    }

}
