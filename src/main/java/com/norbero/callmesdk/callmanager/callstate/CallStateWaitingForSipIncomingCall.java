/*
 * Handles the call state that waits for an incoming SIP call. On entry it tells the app the remote
 * side is ringing, and each later event is matched by its type. A valid incoming call is stored in
 * the shared session data and answered, a connect event is reported to the app, and call-quality
 * requests repeat on a timer. Events not handled here go to the base state's unhandled-message
 * routine.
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

public class CallStateWaitingForSipIncomingCall extends BaseCallState
{
    public CallStateWaitingForSipIncomingCall(IFsmController cmController, SessionData sessionData)
    {
        super(cmController, sessionData, CallStateMachine.State.WaitingForSipIncomingCall);
    }
    @Override
    public void onEnter(CMEvent e)
    {
        // Sent on every entry whatever event caused the transition; the event itself is not read.
        sendAppAction(new AppAction(getSessionData(), AppActionType.REMOTE_RINGING));
    }
    @Override
    public void onMessage(CMEvent e)
    {
        SessionData s=this.getSessionData();
        // Without session data there is nowhere to store call details, so every event is dropped
        // silently.
        if(s==null)
        {
            return;
        }
        switch (e.getEventType())
        {
            case SIP_INCOMING_CALL:
                // A missing identifier or an empty remote or local URI stops processing here. The
                // error event echoes back whatever identifier and local URI arrived, and no
                // session field changes.
                if (e.getCallIdentifier() == null || e.getCallIdentifier().remoteUri == null || e.getCallIdentifier().remoteUri.isEmpty() || e.getLocalUri()==null || e.getLocalUri().isEmpty())
                {
                    //inform app as the call cannot even begin to be processed
                    CMEvent mv = new CMEvent(CMEventType.URI_MISSING_ERROR);
                    mv.setLocalUri(e.getLocalUri());
                    mv.setCallIdentifier(e.getCallIdentifier());
                    this.sendEvent(mv);
                    return;
                }
                else if(e.getIsInstanceCallee()==false) // answer only calls addressed to this app instance
                {
                    //reject
                    sendSipAction(new SipAction(SipActionType.DECLINE_UNRECOGNISED_CALL, e.getCallIdentifier().remoteUri));
                    return;
                }
                // Session fields are filled only after both checks pass, so a malformed or
                // declined call leaves the session as it was.
                s.setSipCall(true);
                IncomingCallInfo info=new IncomingCallInfo(e.getDisplayName(), e.getCallIdentifier().remotePlace, e.getCallIdentifier().callerDeviceType);
                s.setIncomingCallInfo(info);
                s.setRemoteSipUri(e.getCallIdentifier().remoteUri);
                s.setLocalSipUri(e.getLocalUri());
                s.setDisplayName(e.getDisplayName());

                // The video window id is sent before the answer; without a video receiver the call
                // is answered without it.
                if(s.getVideoReceiver()!=null)
                {
                    sendSipAction(new SipAction(SipActionType.SET_VIDEO_WINDOW_ID, s));
                }
                // auto insertion calls only receive audio
                SipAction action = new SipAction(SipActionType.ANSWER, s);
                // For example, an AutoInsertion session answers with receiveOnly, while any other
                // call type answers with sendReceive.
                action.setAudioDirection((s.getCallType()==CallType.AutoInsertion)? AudioDirection.receiveOnly: AudioDirection.sendReceive);
                sendSipAction(action);
                break;

            case SIP_CONNECTED:
                s.setCurrentCallQuality(e.getCurrentCallQuality());
                sendEvent(new CMEvent(s.getCallType()==CallType.AutoInsertion? CMEventType.AUTOINS_CONNECTED : CMEventType.CALL_CONNECTED, e.getReason(), e));
                break;

            case CALL_QUALITY_REQUEST:
                sendSipAction(new SipAction(SipActionType.CALL_QUALITY_REQUEST, s));
                // Re-arming a timer with the same event type makes this case run again after
                // callQualityRequestTime, so requests keep repeating while the state receives
                // them.
                startTimer(new CMEvent(CMEventType.CALL_QUALITY_REQUEST), callQualityRequestTime);
            break;

            case SIP_CALL_TERMINATING: // cannot let this event hit unmanaged
                // Only the SIP identifier is cleared; no transition or app event follows from
                // here.
                clearSipIdentifier();
                break;

            default:
                this.manageUnhandledMessageReceived(s, e);
                break;
        }
    }
    @Override
    public void onExit(CMEvent e)
    {
    }

}
