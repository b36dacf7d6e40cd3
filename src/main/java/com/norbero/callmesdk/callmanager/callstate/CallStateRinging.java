/*
 * Handles an incoming call while it rings locally. On entry it tells the app, binds the video
 * window when a receiver is attached and asks the SIP layer to play the ringtone. While ringing it
 * answers on off-hook and rejects with BUSY on on-hook. It supports early media before answering
 * and rebinds the video window when the receiver changes. A SIP connection becomes a connected
 * event chosen by call type, and audio routing requests are forwarded to the SIP layer.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.AudioDirection;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionType;
import com.norbero.callmesdk.fsm.IFsmController;

/**
 *
 * This class represent the behaviour of the Ringing Call Status
 *
 */

public class CallStateRinging extends BaseCallState {

    //Constructor

    public CallStateRinging(IFsmController callController, SessionData sessionData ) {
        super(callController, sessionData, CallStateMachine.State.Ringing);
    }

    //Implement abstract methods of BaseCallState

    public void onEnter(CMEvent evt) {

        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        // The app hears LOCAL_RINGING before the video window and ringtone requests go to the SIP
        // layer.
        sendAppAction(new AppAction(sessionData, AppActionType.LOCAL_RINGING));
        if(sessionData.getVideoReceiver()!= null) {
            sendSipAction(new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, sessionData));
        }
        sendSipAction(new SipAction(SipActionType.PLAY_RINGTONE, this.sessionData));
    }
    //Handle incoming messages
    public void onMessage(CMEvent evt) {
        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        switch (evt.getEventType()) {
            case OFF_HOOK : {
                SipAction action = new SipAction(SipActionType.ANSWER,
                                                                        sessionData.getCalleeInfo(),
                                                                        sessionData.getCallIdentifier(),
                                                                        sessionData.getDisplayName());
                // An AutoInsertion call is answered receive-only, so no local audio is sent; every
                // other call type is answered send-and-receive.
                action.setAudioDirection((sessionData.getCallType() == CallType.AutoInsertion) ? AudioDirection.receiveOnly : AudioDirection.sendReceive);
                sendSipAction(action);
                break;
            }
            case ON_HOOK : {
                // Hanging up while ringing declines the call with a BUSY action rather than a
                // TERMINATE_CALL.
                sendSipAction(new SipAction(SipActionType.BUSY,
                                                        sessionData.getCalleeInfo(),
                                                        sessionData.getCallIdentifier(),
                                                        sessionData.getDisplayName()));
                break;
            }

            case SIP_CONNECTED: {
                CMEventType eventType;
                // Same mapping as in the remote ringing state: AutoInsertion gives
                // AUTOINS_CONNECTED and anything else gives CALL_CONNECTED. The SIP event's reason
                // and the SIP event itself are attached to the new event.
                if(sessionData.getCallType() == CallType.AutoInsertion){
                    eventType = CMEventType.AUTOINS_CONNECTED;
                }else{
                    eventType = CMEventType.CALL_CONNECTED;
                }
                sendEvent(new CMEvent(eventType, evt.getReason(), evt));
                break;
            }

            case ACCEPT_EARLY_MEDIA :{
                // Early media is only requested here; the app is told once EARLY_MEDIA_ACCEPTED
                // comes back from the SIP side.
                sendSipAction(new SipAction(SipActionType.ACCEPT_EARLY_MEDIA,
                                                        sessionData.getCalleeInfo(),
                                                        sessionData.getCallIdentifier(),
                                                        sessionData.getDisplayName()));
                break;
            }

            case EARLY_MEDIA_ACCEPTED:{
                sendAppAction(new AppAction(sessionData, AppActionType.EARLY_MEDIA_ACCEPTED));
                // Accepting early media also schedules a CALL_QUALITY_REQUEST event after the base
                // class's callQualityRequestTime delay.
                startTimer(new CMEvent(CMEventType.CALL_QUALITY_REQUEST), callQualityRequestTime);
                break;
            }
            case FIRST_FRAME_RECEIVED :{
                // The first received frame is reported to the app as early-media success.
                sendAppAction(new AppAction(sessionData, AppActionType.EARLY_MEDIA_SUCCESS));
                break;
            }
            case VIDEO_RECEIVER_CHANGED : {
                // A changed receiver is rebound by sending the window id again; if the receiver is
                // now null there is nothing to bind, so the change is only logged.
                if(sessionData.getVideoReceiver()!= null) {
                    logger.debug("FSM_STATE", "received VIDEO_RECEIVER_CHANGED, send SET_VIDEO_WINDOW_ID sip action!");
                    sendSipAction(new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, sessionData));
                }else{
                    logger.warning("FSM_STATE", "VIDEO_RECEIVER_CHANGED ignored because the videoReceiver is null!");
                }
                break;
            }

            case ROUTE_AUDIO_TO_SPEAKER : {
                // Routing requests are forwarded with the session's callee, call identifier and
                // display name; only the action type differs between the three cases.
                sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_SPEAKER,
                                                        sessionData.getCalleeInfo(),
                                                        sessionData.getCallIdentifier(),
                                                        sessionData.getDisplayName()));
                break;
            }

            case ROUTE_AUDIO_TO_EARPIECE : {
                sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_EARPIECE,
                                                        sessionData.getCalleeInfo(),
                                                        sessionData.getCallIdentifier(),
                                                        sessionData.getDisplayName()));
                break;
            }
            case ROUTE_AUDIO_TO_BLUETOOTH : {
                sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_BLUETOOTH,
                                                        sessionData.getCalleeInfo(),
                                                        sessionData.getCallIdentifier(),
                                                        sessionData.getDisplayName()));
                break;

            }
            default:{
                // Other event types go to the base class's shared handler for unhandled messages.
                manageUnhandledMessageReceived(sessionData,evt);
                break;
            }
        }
    }
    // Handle leaving the state
    public void onExit(CMEvent evt){
    }
}
