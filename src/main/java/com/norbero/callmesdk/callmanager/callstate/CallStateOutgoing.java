/*
 * Drives the caller side of call setup. On entry it checks the session, tells the app the call is
 * outgoing, asks the SIP layer to place the call and reports that the call has started. Afterwards
 * it records callee details when the remote side rings and reports busy and dependency failures to
 * the app. It also forwards audio routing and hang-up requests to the SIP layer, all through the
 * SessionData shared with the other call states. Both entry and message handling return without
 * acting when no session data is present.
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

/**
 *
 * This class represent the behaviour of the OutGoing Call Status
 *
 */

public class CallStateOutgoing extends BaseCallState {

    //Constructor

    public CallStateOutgoing(IFsmController callController, SessionData sessionData ) {
        super(callController, sessionData, CallStateMachine.State.OutgoingCall);
    }

    //Implement abstract methods of BaseCallState

    public void onEnter(CMEvent evt) {

        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        // Without a remote URI there is no one to dial, so an error event is raised and none of
        // the app or SIP actions below are sent.
        if(sessionData.getCallIdentifier().remoteUri == null) {
            sendEvent(new CMEvent(CMEventType.CALLEEINFO_MISSING_ERROR));
            return;
        }

        // The app hears OUTGOING_CALL before the SIP call is placed, and CALL_STARTED only after
        // the call and any video window request have been sent.
        sendAppAction(new AppAction(sessionData, AppActionType.OUTGOING_CALL));
        SipAction action = new SipAction(SipActionType.OUTGOING_SIP_CALL,
                                                                sessionData.getCalleeInfo(),
                                                                sessionData.getCallIdentifier(),
                                                                sessionData.getDisplayName());
        // The audio direction chosen for the session travels on the call request.
        action.setAudioDirection( sessionData.getAudioDirection() );
        sendSipAction(action);
        if(sessionData.getVideoReceiver()!= null) {
            sendSipAction(new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, sessionData));
        }
        sendAppAction(new AppAction(sessionData, AppActionType.CALL_STARTED));
    }
    //Handle incoming messages
    public void onMessage(CMEvent evt) {

        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        switch (evt.getEventType()) {
            case SIP_REMOTE_RINGING: {
                // Remote ringing only records the display name and URIs reported by the SIP layer;
                // it sends no action, and later SIP actions built here take this display name from
                // the session.
                sessionData.setDisplayName(evt.getDisplayName());
                sessionData.setRemoteSipUri(evt.getCallIdentifier().remoteUri);
                sessionData.setLocalSipUri(evt.getLocalUri());
                break;
            }
            case SIP_REMOTE_BUSY: {
                // Busy and dependency errors are only reported to the app; no SIP action or event
                // follows from this handler.
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_BUSY));
                break;
            }
            case SIP_DEPENDENCY_CALL_ERROR : {
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_UNREACHABLE));
                break;
            }

            case ROUTE_AUDIO_TO_SPEAKER: {
                sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_SPEAKER,
                        sessionData.getCalleeInfo(),
                        sessionData.getCallIdentifier(),
                        sessionData.getDisplayName()));
                break;
            }

            case ROUTE_AUDIO_TO_EARPIECE: {
                sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_EARPIECE,
                        sessionData.getCalleeInfo(),
                        sessionData.getCallIdentifier(),
                        sessionData.getDisplayName()));
                break;
            }
            case ROUTE_AUDIO_TO_BLUETOOTH:{
                sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_BLUETOOTH,
                        sessionData.getCalleeInfo(),
                        sessionData.getCallIdentifier(),
                        sessionData.getDisplayName()));
                break;
            }
            case ON_HOOK : {
                // Terminating needs the call's remote URI; without it an error event is raised
                // instead of a TERMINATE_CALL action.
                if(sessionData.getCallIdentifier().remoteUri != null) {
                    sendSipAction(new SipAction(SipActionType.TERMINATE_CALL,
                            sessionData.getCalleeInfo(),
                            sessionData.getCallIdentifier(),
                            sessionData.getDisplayName()));
                }else {

                    sendEvent(new CMEvent(CMEventType.CALLEEINFO_MISSING_ERROR));
                }
                break;
            }

            default:{
                // Event types not listed above go to the base class's shared handler for unhandled
                // messages.
                manageUnhandledMessageReceived(sessionData, evt);
                break;
            }
        }
    }
    // Handle leaving the state
    public void onExit(CMEvent evt){}
}
