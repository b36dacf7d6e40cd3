/*
 * Waits for the start of a new call and fills the shared session data for it. On entry it reports
 * IDLE to the app and clears the session data. Call-me-back requests (auto-insertion, emergency,
 * intercom) with valid callee info set the call type, outgoing direction, callee info, display
 * name and audio direction, then raise BEGIN_CALL_ME_BACK. Incoming SIP calls, START_SIP_CALL and
 * TWO_VOICE_AUTO_INS_REQ only fill the session and mark it as a SIP call. ON_HOOK repeats the idle
 * report and clear.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.Actions.CallDirection;
import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.fsm.IFsmController;

public class CallStateIdle extends BaseCallState {

    public CallStateIdle(IFsmController callController, SessionData sessionData) {
        super(callController, sessionData, CallStateMachine.State.Idle);
    }

    @Override
    public void  onEnter(CMEvent event) {

        // Send idle to app service
        sendAppAction(new AppAction(getSessionData(), AppActionType.IDLE ));

        // Clear session data
        SessionData sessionData = getSessionData();
        // The IDLE action is created before the clear, so it is built while the previous call's
        // data is still in the session.
        if( sessionData != null )
            sessionData.clear();
    }

    @Override
    public void onMessage(CMEvent message) {

        SessionData sessionData = getSessionData();
        // Null input is dropped here, so a missing message never reaches the unhandled-message
        // handler.
        if( message == null || sessionData == null )
            return;

        // Create a new session and start the call
        if(message.getEventType() == CMEventType.AUTOINSERTION_REQ && checkCalleeInfo(message) ) {
            // Reached only with non-empty callee info. When the check fails it has already raised
            // CALLEEINFO_MISSING_ERROR, and the message then falls through the remaining branches
            // to the unhandled-message handler.
            sessionData.setCallType( CallType.AutoInsertion );
            sessionData.setCallDirection( CallDirection.Outgoing );
            sessionData.setCalleeInfo( message.getCalleeInfo() );
            sessionData.setDisplayName( message.getDisplayName() );
            sessionData.setAudioDirection( message.getCalleeInfo().getAudioDirection() );
            sendEvent( new CMEvent(CMEventType.BEGIN_CALL_ME_BACK) );

        } else if(message.getEventType() == CMEventType.EMERGENCY_CALL_REQ && checkCalleeInfo(message) ) {
            sessionData.setCallType( CallType.EmergencyCall );
            sessionData.setCallDirection( CallDirection.Outgoing );
            sessionData.setCalleeInfo( message.getCalleeInfo() );
            sessionData.setDisplayName( message.getDisplayName() );
            sessionData.setAudioDirection( message.getCalleeInfo().getAudioDirection() );
            sendEvent( new CMEvent(CMEventType.BEGIN_CALL_ME_BACK) );

        }  else if(message.getEventType() == CMEventType.INTERCOM_CALL_REQ && checkCalleeInfo(message) ) {
            sessionData.setCallType( CallType.Intercom );
            sessionData.setCallDirection( CallDirection.Outgoing );
            sessionData.setCalleeInfo( message.getCalleeInfo() );
            sessionData.setDisplayName( message.getDisplayName() );
            sessionData.setAudioDirection( message.getCalleeInfo().getAudioDirection() );
            sendEvent( new CMEvent(CMEventType.BEGIN_CALL_ME_BACK) );

        } else if(message.getEventType() == CMEventType.SIP_INCOMING_CALL ) {

            // Set call type
            sessionData.setCallType(CallType.IncomingCall);
            // Incoming calls get no callee info and no audio direction, and no event is raised;
            // the session is only filled for later states to use.
            sessionData.setCallDirection(CallDirection.Incoming);

            // Set display name
            sessionData.setDisplayName( message.getDisplayName() );

            // Set remote uri
            sessionData.setRemoteSipUri( message.getCallIdentifier().remoteUri );

            // Set local sip uri
            sessionData.setLocalSipUri( message.getLocalUri() );

            // Setbeep info
            sessionData.setIncomingCallInfo( new IncomingCallInfo(message.getDisplayName(), message.getCallIdentifier().remotePlace, message.getCallIdentifier().callerDeviceType ));

            // Manage incoming call
            sessionData.setSipCall(true);

        } else if(message.getEventType() == CMEventType.START_SIP_CALL ) {

            // Set call type
            sessionData.setCallType( CallType.outgoingCall );
            // Fills the same fields as a call-me-back request plus the remote SIP URI and the
            // SIP-call flag, but raises no event.
            sessionData.setCallDirection(CallDirection.Outgoing);

            // Set callee info
            sessionData.setCalleeInfo( message.getCalleeInfo() );

            // Set display name
            sessionData.setDisplayName(message.getDisplayName());

            // Set remote sip uri
            sessionData.setRemoteSipUri( message.getCallIdentifier().remoteUri );

            // Manage outgoing call
            sessionData.setSipCall(true);

            sessionData.setAudioDirection( message.getCalleeInfo().getAudioDirection() );

        } else if(message.getEventType() == CMEventType.TWO_VOICE_AUTO_INS_REQ ) {

            // Set call type
            sessionData.setCallType( CallType.AutoInsertion );
            // Same session fields as START_SIP_CALL, but typed as auto-insertion rather than
            // outgoingCall.
            sessionData.setCallDirection( CallDirection.Outgoing );

            // Set callee info
            sessionData.setCalleeInfo( message.getCalleeInfo() );

            // Set display name
            sessionData.setDisplayName( message.getDisplayName() );

            // Set remote sip uri
            sessionData.setRemoteSipUri( message.getCallIdentifier().remoteUri );

            // Manage outgoing call
            sessionData.setSipCall( true );

            sessionData.setAudioDirection( message.getCalleeInfo().getAudioDirection() );

        } else if(message.getEventType() == CMEventType.BEGIN_CALL_ME_BACK) {
            // Ignore begin call when we in idle now
            logger.debug("FSM_STATE", "Ignore message"+ message.getEventType() + " on state "+ stateKey);

        } else if(message.getEventType() == CMEventType.ON_HOOK) {
            // Hanging up while idle repeats what onEnter does: report IDLE, then clear the
            // session.
            sendAppAction(new AppAction(getSessionData(), AppActionType.IDLE));
            getSessionData().clear();

        } else {
            manageUnhandledMessageReceived( sessionData, message );
        }
    }

    // Numero chiamato
    private boolean checkCalleeInfo( CMEvent message ){
        // Valid means a non-null message with non-null, non-empty callee info. On failure the
        // error event is raised here, so callers only branch on the returned value.
        boolean isValid = (message != null && message.getCalleeInfo() != null && !message.getCalleeInfo().isEmpty() );
        if( !isValid ) {
            sendEvent(new CMEvent(CMEventType.CALLEEINFO_MISSING_ERROR));
        }
        return isValid;
    }

    @Override
    public void onExit(CMEvent event) {
    }
}
