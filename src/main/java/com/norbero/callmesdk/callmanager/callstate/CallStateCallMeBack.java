/*
 * Drives an outgoing call-me-back call (auto-insertion, intercom or emergency) from request to
 * connection. On entry it checks the session's callee info and sends the SIP request that matches
 * the call type, then tells the app the call started. Missing callee info or an unexpected call
 * type raises CALLEEINFO_MISSING_ERROR instead. onMessage maps device responses to app actions and
 * forwards audio-routing and video-window requests to the SIP layer. It also answers the incoming
 * SIP call that arrives back and starts the call-quality timer when a call connects or arrives;
 * everything else goes to the shared unhandled-message handler.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.AudioDirection;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.CalleeInfo;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionType;
import com.norbero.callmesdk.fsm.IFsmController;

public class CallStateCallMeBack extends BaseCallState {

    public CallStateCallMeBack(IFsmController fsmController, SessionData sessionData) {
        super(fsmController, sessionData, CallStateMachine.State.CallMeBack);
    }

    /**
     * Sends the SIP request built from the callee info, call identifier and display name, then the
     * CALL_STARTED app action. The app is therefore told the call started once the request has
     * been sent, not when it is answered.
     */
    private void sendCallRequestSipAction( SipActionType sipActionType, SessionData sessionData ){
        sendSipAction( new SipAction(sipActionType, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()) );
        sendAppAction(new AppAction(sessionData, AppActionType.CALL_STARTED));
    }

    @Override
    public void onEnter(CMEvent event) {

        SessionData sessionData = getSessionData();
        // A null event or missing session data skips entry entirely, so neither a request nor an
        // error event is sent.
        if (event == null || sessionData == null) {
            return;
        }

        // Send a call request SIP action
        CalleeInfo calleeInfo = sessionData.getCalleeInfo();
        // Empty callee info gives the SIP layer nothing to call, so an error event is raised
        // instead of a request.
        if (null == calleeInfo || calleeInfo.isEmpty()) {
            sendEvent(new CMEvent(CMEventType.CALLEEINFO_MISSING_ERROR));
            return;
        }

        // Based on call type
        switch (calleeInfo.getCallType()) {
            case AutoInsertion:
                sendCallRequestSipAction( SipActionType.AUTOINSERTION_REQ, sessionData );
                break;

            case Intercom:
                sendCallRequestSipAction( SipActionType.INTERCOM_CALL_REQ, sessionData );
                break;

            case EmergencyCall:
                sendCallRequestSipAction( SipActionType.EMERGENCY_CALL_REQ, sessionData );
                break;
            // Call types other than the three call-me-back kinds, such as IncomingCall, are
            // treated like missing callee info.
            default:
                sendEvent(new CMEvent(CMEventType.CALLEEINFO_MISSING_ERROR));
                break;
        }
    }

    @Override
    public void onMessage(CMEvent message) {

        SessionData sessionData = getSessionData();
        if( null == sessionData )
            return;

        switch (message.getEventType()) {

            // Device responses only notify the app here; no event is raised for them in this
            // state.
            case CALL_DEVICE_RES_REFUSED:
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_REFUSED));
                break;

            case CALL_DEVICE_RES_UNKNOWN_TOPOLOGICAL:
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_UNKNOWN_TOPOLOGICAL));
                break;

            case CALL_DEVICE_RES_TIMED_OUT:
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_TIMED_OUT));
                break;

            case CALL_DEVICE_RES_BUSY:
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_BUSY));
                break;

            case CALL_DEVICE_RES_UNREACHABLE:
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_UNREACHABLE));
                break;

            case CALL_DEVICE_RES_DEVICE_NOT_FOUND:
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_NOT_FOUND));
                break;

            case CALL_DEVICE_RES_INVALID_PLACE_STATUS:
                sendAppAction(new AppAction(sessionData, AppActionType.INVALID_PLACE_STATUS));
                break;

            case SIP_CONNECTED:
                // The quality timer is armed before the connected event is raised. The connected
                // event carries the original message and its reason; auto-insertion calls get
                // AUTOINS_CONNECTED instead of CALL_CONNECTED.
                startTimer( new CMEvent(CMEventType.CALL_QUALITY_REQUEST), callQualityRequestTime );
                sendEvent(new CMEvent(sessionData.getCallType() == CallType.AutoInsertion ? CMEventType.AUTOINS_CONNECTED : CMEventType.CALL_CONNECTED, message.getReason(), message));
                break;

            case SIP_CALL_TERMINATING:
                // Clear Sip identifier
                clearSipIdentifier();
                break;

            case ROUTE_AUDIO_TO_EARPIECE:
                sendSipAction( new SipAction(SipActionType.ROUTE_AUDIO_TO_EARPIECE, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName() ));
                break;

            case ROUTE_AUDIO_TO_SPEAKER:
                sendSipAction( new SipAction(SipActionType.ROUTE_AUDIO_TO_SPEAKER, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName() ));
                break;

            case ROUTE_AUDIO_TO_BLUETOOTH:
                sendSipAction( new SipAction(SipActionType.ROUTE_AUDIO_TO_BLUETOOTH, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName() ));
                break;

            case VIDEO_RECEIVER_CHANGED:
            {
                // Setting the video window needs a receiver, so without one the change is only
                // logged.
                if(sessionData.getVideoReceiver() != null) {
                    logger.debug("FSM_STATE", "received VIDEO_RECEIVER_CHANGED, send SET_VIDEO_WINDOW_ID sip action!");
                    sendSipAction( new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, sessionData) );
                }else {
                    logger.warning("FSM_STATE", "VIDEO_RECEIVER_CHANGED ignored because the videoReceiver is null!");
                }
            }
            break;

            case SIP_INCOMING_CALL: {

                // The timer is armed and the caller info stored before the checks below, so both
                // happen even when the call is then rejected for a missing URI or declined as
                // unrecognised.
                startTimer( new CMEvent(CMEventType.CALL_QUALITY_REQUEST), callQualityRequestTime );
                sessionData.setIncomingCallInfo( new IncomingCallInfo(message.getDisplayName(),message.getCallIdentifier().remotePlace, message.getCallIdentifier().callerDeviceType ) );

                // Check remoteUri/localUri
                if (null == message.getCallIdentifier().remoteUri || message.getCallIdentifier().remoteUri.isEmpty() ||
                    null == message.getLocalUri() || message.getLocalUri().isEmpty())
                {
                    // The error event carries both URIs exactly as received, even if one is null
                    // or empty, and the call is not answered.
                    CMEvent event = new CMEvent(CMEventType.URI_MISSING_ERROR);
                    event.setLocalUri(message.getLocalUri());
                    event.setRemoteUri(message.getCallIdentifier().remoteUri);
                    sendEvent(event);
                    return;
                }

                // Check unrecognised call-beep
                if (!message.getIsInstanceCallee()) {
                    /* unexpected beep received from app service */
                    sendSipAction(new SipAction(SipActionType.DECLINE_UNRECOGNISED_CALL, message.getCallIdentifier().remoteUri));
                    return;
                }

                // Reached only for a call aimed at this instance with both URIs present; the URIs
                // are stored in the session data before the ANSWER action is built from it.
                sessionData.setSipCall(true);

                // Set remote sip uri
                sessionData.setRemoteSipUri( message.getCallIdentifier().remoteUri );

                // Set local sip uri
                sessionData.setLocalSipUri( message.getLocalUri() );

                // Create sip answer
                if(sessionData.getVideoReceiver() != null)
                    sendSipAction( new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, sessionData) );

                // Auto-insertion calls answer receive-only; every other call type answers
                // send-receive. The video window is set before the answer when a receiver exists.
                SipAction action = new SipAction( SipActionType.ANSWER, sessionData );
                action.setAudioDirection( sessionData.getCallType() == CallType.AutoInsertion ? AudioDirection.receiveOnly : AudioDirection.sendReceive  );
                sendSipAction( action );
                return;
            }

            default:
                manageUnhandledMessageReceived(sessionData, message);
                break;
        }
    }

    @Override
    public void onExit(CMEvent event) {
    }
}
