/*
 * Handles the caller side while the callee's device rings. On entry it tells the app the remote
 * side is ringing and sends the video window id when a video receiver is attached. Its message
 * handler reports no-answer, decline and dependency failures to the app and forwards audio routing
 * and hang-up requests to the SIP layer. It also turns a SIP connection into a connected event
 * whose type depends on the session's call type.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.Actions.CallType;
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
 * This class represent the behaviour of the Remote Ringing Call State
 *
 */


public class CallStateRemoteRinging extends BaseCallState {

    //Constructor

    public CallStateRemoteRinging(IFsmController callController, SessionData sessionData ) {
        super(callController, sessionData, CallStateMachine.State.RemoteRinging);
    }

    //Implement abstract methods of BaseCallState

    public void onEnter(CMEvent evt) {
        sendAppAction(new AppAction(getSessionData(), AppActionType.REMOTE_RINGING));

        // The video window id is requested only when a receiver is attached to the session.
        if(getSessionData().getVideoReceiver()!= null) {
            sendSipAction(new SipAction(SipActionType.SET_VIDEO_WINDOW_ID,getSessionData()));
        }
    }
    //Handle incoming messages
    public void onMessage(CMEvent evt) {
        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        switch (evt.getEventType()) {
            // No-answer, decline and dependency errors are only reported to the app; this handler
            // raises no event or SIP action for them.
            case SIP_REMOTE_NOT_RESPONSE: {
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_NOT_RESPONSE));
                break;
            }

            case SIP_REMOTE_DECLINED : {
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_DECLINED));
                break;
            }
            case SIP_DEPENDENCY_CALL_ERROR : {
                sendAppAction(new AppAction(sessionData, AppActionType.CALLEE_UNREACHABLE));
                break;
            }
            case ON_HOOK:{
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
            case SIP_CONNECTED: {
                CMEventType eventType;
                // The connected event type follows the call type: an AutoInsertion session yields
                // AUTOINS_CONNECTED, and any other call type yields CALL_CONNECTED. The SIP
                // event's reason and the SIP event itself are passed along on the new event.
                if(sessionData.getCallType() == CallType.AutoInsertion){
                    eventType = CMEventType.AUTOINS_CONNECTED;
                }else{
                    eventType = CMEventType.CALL_CONNECTED;
                }
                sendEvent(new CMEvent(eventType, evt.getReason(), evt));
                break;
            }

            // Routing requests are forwarded with the session's callee, call identifier and
            // display name; only the action type differs between the three cases.
            case ROUTE_AUDIO_TO_SPEAKER:{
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

            default:{
                // Event types not listed above go to the base class's shared handler for unhandled
                // messages.
                manageUnhandledMessageReceived(sessionData, evt);
                break;
            }
        }
    }
    // Handle leaving the state
    public void onExit(CMEvent evt){

    }
}
