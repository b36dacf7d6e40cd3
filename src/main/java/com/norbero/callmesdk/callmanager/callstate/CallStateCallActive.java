/*
 * Handles the connected phase of a call. On entry it tells the app the call is active and starts
 * quality polling. It then either raises URI_MISSING_ERROR or stops the ringtone, depending on
 * whether a remote URI is known. While active it turns app requests (open audio, hang up, mute,
 * audio routing, in-call actions, video receiver) into SIP actions. It also refreshes call quality
 * on a timer, tracks referral, hold and resume, and turns the end of the current SIP call into
 * CURRENT_SIP_CALL_ENDED. Every other event falls to the base handler.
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

public class CallStateCallActive extends BaseCallState {
    //region Ctors
    public CallStateCallActive(IFsmController callController, SessionData sessionData) {
        super(callController, sessionData, CallStateMachine.State.CallActive);

    }

    /**
     * Lets subclasses reuse all active-call behaviour under their own state key.
     */
    public CallStateCallActive(IFsmController callController, SessionData sessionData, Integer stateKey) {
        super(callController, sessionData, stateKey);
    }

    //endregion

    //region: FsmStateBase
    @Override
    public void onEnter(CMEvent arg) {
        // The app is told first, before any event or SIP action this entry triggers.
        sendAppAction(new AppAction(getSessionData(), AppActionType.CALL_ACTIVE));

        // Invio prima richiesta qualità
        sendEvent(new CMEvent(CMEventType.CALL_QUALITY_REQUEST));

        //sipUri iniziale mancante
        if(getSessionData().getCallIdentifier().remoteUri == null) {
            // Without a URI no SIP action can address the call, so the ringtone stop is not sent
            // and the error event is raised instead.
            sendEvent(new CMEvent(CMEventType.URI_MISSING_ERROR));
        }
        else {
            sendSipAction(new SipAction(SipActionType.STOP_RINGTONE, sessionData));
        }
    }

    @Override
    public void onMessage(CMEvent message) {
        SessionData sessionData = getSessionData();
        // With a null session this state ignores every message, including unhandled ones.
        if (sessionData != null) {
            switch (message.getEventType()) {
                case OPEN_AUDIO:
                    sendSipAction(new SipAction(SipActionType.OPEN_AUDIO, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()));
                    break;
                case ON_HOOK: // Terminazione da app
                    sendSipAction(new SipAction(SipActionType.TERMINATE_CALL, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()));
                    break;
                case TOGGLE_MUTE: {
                    sendSipAction(new SipAction(SipActionType.TOGGLE_MUTE, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()));
                    break;
                }
                // Audio Devices
                case ROUTE_AUDIO_TO_SPEAKER: {
                    sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_SPEAKER, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()));
                    break;
                }
                case ROUTE_AUDIO_TO_EARPIECE: {
                    sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_EARPIECE, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()));
                    break;
                }
                case ROUTE_AUDIO_TO_BLUETOOTH: {
                    sendSipAction(new SipAction(SipActionType.ROUTE_AUDIO_TO_BLUETOOTH, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName()));
                    break;
                }
                // Action
                case EXECUTE_ACTION:
                    // The service action carried by the event is attached before sending. The
                    // other requests need only the session fields.
                    SipAction cmd = new SipAction(SipActionType.EXECUTE_ACTION, sessionData.getCalleeInfo(), sessionData.getCallIdentifier(), sessionData.getDisplayName());
                    cmd.setCallServiceAction(message.getAction());
                    sendSipAction(cmd);
                    break;
                // Video Receiver
                case VIDEO_RECEIVER_CHANGED:
                    // SET_VIDEO_WINDOW_ID needs a receiver to draw into. Without one the app gets
                    // VIDEO_RECEIVER_CHANGED_ERROR carrying the event type.
                    if (sessionData.getVideoReceiver() != null) {
                        logger.debug("FSM_STATE", "received VIDEO_RECEIVER_CHANGED, send SET_VIDEO_WINDOW_ID sip action!");
                        sendSipAction(new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, sessionData));
                    }
                    else {
                        logger.warning("FSM_STATE", "VIDEO_RECEIVER_CHANGED ignored because the videoReceiver is null!");
                        sendAppAction(new AppAction(sessionData, AppActionType.VIDEO_RECEIVER_CHANGED_ERROR, message.getEventType()));
                    }
                    break;
                    // Call Quality
                case CALL_QUALITY_REQUEST:
                    sendSipAction(new SipAction(SipActionType.GET_CALL_QUALITY, sessionData));
                    // Each request re-arms a timer that posts the same event, so the single
                    // request from onEnter becomes a loop. For example, with entry at t=0,
                    // requests go out at 0, 2000 and 4000 ms, and so on, as long as this handler
                    // receives the event.
                    startTimer(new CMEvent(CMEventType.CALL_QUALITY_REQUEST), callQualityRequestTime);
                    break;
                case NEW_CALL_QUALITY:
                    // The quality is stored before the app is notified, so the session passed with
                    // CALL_QUALITY_UPDATED already holds the new value.
                    sessionData.setCurrentCallQuality(message.getCurrentCallQuality());
                    sendAppAction(new AppAction(sessionData, AppActionType.CALL_QUALITY_UPDATED));
                    break;
                // Call display name
                case SIP_REFER_FROM:
                    // Only stores the name. No app action follows, so the name shows up in later
                    // actions built from the session.
                    sessionData.setDisplayName(message.getDisplayName());
                    break;
                case SIP_INCOMING_CALL_FROM_REFER:
                    // The referred call replaces the session's remote URI, which later SIP actions
                    // and the end-of-call comparison below both use.
                    sessionData.setRemoteSipUri(message.getCallIdentifier().remoteUri);
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALL_REFERRED));
                    break;
                case SIP_END:
                case SIP_CALL_RELEASED:
                    logger.warning("FSM_STATE", "sip end from " + message.getCallIdentifier().remoteUri + " session remote uri " + getSessionData().getCallIdentifier().remoteUri);
                    // Only an end matching the session URI ends the current call. For example,
                    // with a session URI of B, an end for A is only logged. The message URI must
                    // not be null, because equals is called on it.
                    if (message.getCallIdentifier().remoteUri.equals(sessionData.getCallIdentifier().remoteUri)) {
                        sendEvent(new CMEvent(CMEventType.CURRENT_SIP_CALL_ENDED));
                    }
                    break;
                case SIP_PAUSED_BY_REMOTE:
                    // The hold flag makes each notification fire once per transition. Repeated
                    // pauses while on hold, or running streams while not on hold, send nothing.
                    if (!sessionData.isCallOnHold()) {
                        sessionData.setCallOnHold(true);
                        sendAppAction(new AppAction(getSessionData(), AppActionType.CALL_ON_HOLD));
                    }
                    break;
                case SIP_STREAMS_RUNNING:
                    if (sessionData.isCallOnHold()) {
                        sessionData.setCallOnHold(false);
                        sendAppAction(new AppAction(getSessionData(), AppActionType.CALL_RESUMED));
                    }
                    break;
                default:
                    manageUnhandledMessageReceived(sessionData, message);
                    break;
            }
        }
    }

    /**
     * Camera subclasses call this from their own onExit, so anything added here also runs for
     * them.
     */
    @Override
    public void onExit(CMEvent arg) {

    }
    //endregion
}
