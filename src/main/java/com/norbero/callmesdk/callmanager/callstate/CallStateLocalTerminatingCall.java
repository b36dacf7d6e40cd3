/*
 * Cancels an outgoing call-me-back request that the local side ends. On entry it sends the cancel
 * SIP action matching the session's call type, or raises CALLEEINFO_MISSING_ERROR when callee info
 * is missing or empty. An incoming SIP call arriving in this state gets a BUSY reply and a
 * CANCEL_CALL_RES event. Every other message goes to the shared unhandled-message handler.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.CalleeInfo;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionType;
import com.norbero.callmesdk.fsm.IFsmController;

public class CallStateLocalTerminatingCall extends BaseCallState {
    public CallStateLocalTerminatingCall(IFsmController fsmController, SessionData sessionData) {
        super(fsmController, sessionData, CallStateMachine.State.LocalTerminatingCall);
    }

    @Override
    public void onEnter(CMEvent event) {

        SessionData sessionData = getSessionData();
        if (sessionData == null) {
            return;
        }

        CalleeInfo calleInfo = sessionData.getCalleeInfo();

        // Send cancel request for the current call type
        if (calleInfo != null && !calleInfo.isEmpty()) {
            // Any call type other than auto-insertion and emergency, including IncomingCall and
            // outgoingCall, falls back to the intercom cancel.
            SipActionType cancelRequest = SipActionType.CANCEL_INTERCOM_CALL_REQ;
            if (sessionData.getCallType() == CallType.AutoInsertion)
                cancelRequest = SipActionType.CANCEL_AUTOINSERTION_REQ;
            else if (sessionData.getCallType() == CallType.EmergencyCall)
                cancelRequest = SipActionType.CANCEL_EMERGENCY_CALL_REQ;

            sendSipAction( new SipAction(cancelRequest, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()) );
        } else {
            sendEvent( new CMEvent(CMEventType.CALLEEINFO_MISSING_ERROR) );
        }
    }

    @Override
    public void onMessage(CMEvent message) {

        SessionData sessionData = getSessionData();
        if( null == sessionData )
            return;

        // A call arriving while the cancel is in progress has its remote URI stored in the session
        // before the busy reply is built from the session fields.
        if (message.getEventType() == CMEventType.SIP_INCOMING_CALL) {

            // Set remote uri in session data
            sessionData.setRemoteSipUri( message.getCallIdentifier().remoteUri );

            logger.warning("FSM_STATE", "received SIP_INCOMING_CALL remoteUri: " + sessionData.getCallIdentifier().remoteUri );

            // Set busy to current caller
            sendSipAction( new SipAction(SipActionType.BUSY, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()) );

            // The incoming call is refused with BUSY before CANCEL_CALL_RES is raised. The early
            // return keeps this message from reaching the unhandled-message handler.
            sendEvent( new CMEvent(CMEventType.CANCEL_CALL_RES) );

            return;
        }

        manageUnhandledMessageReceived(getSessionData(), message );
    }

    @Override
    public void onExit(CMEvent event) {
    }
}
