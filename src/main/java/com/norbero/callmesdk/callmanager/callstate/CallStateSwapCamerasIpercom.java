/*
 * Switches the view to another camera by ending the current call and placing an AUTOINSERTION_REQ
 * call to the device selected in the session. Entering with SWAP_CAMERAS terminates the active
 * call, and the SIP_END that follows starts the new call; entering with START_CALL_CAMERA starts
 * it at once. Starting a call rewrites the session's call settings and arms a MESSAGE_ERROR timer,
 * which onExit clears. An incoming SIP call received in this state is answered receive-only.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.Actions.CallDirection;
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

public class CallStateSwapCamerasIpercom extends BaseCallState {


    /**
     * Id of the response timer armed by callCamera, kept so that onExit can cancel it.
     */
    private String maxCallResponseWaitingTimerId = "";

    public CallStateSwapCamerasIpercom(IFsmController callController, SessionData sessionData ) {
        super(callController, sessionData, CallStateMachine.State.SwapCamerasIpercom);
    }

    @Override
    public void onEnter(CMEvent evt) {

        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        // Only these two entering events do anything; entering through any other event sends
        // nothing and starts no timer.
        switch (evt.getEventType()){
            case SWAP_CAMERAS:{
                sendAppAction(new AppAction(sessionData, AppActionType.SWAP_CAMERA_IN_PROGRESS));
                sendSipAction(new SipAction(SipActionType.TERMINATE_CALL,
                        sessionData.getCalleeInfo(),
                        sessionData.getCallIdentifier(),
                        sessionData.getDisplayName()));
                break;
            }
            case START_CALL_CAMERA:{
                sendAppAction(new AppAction(sessionData, AppActionType.SWAP_CAMERA_IN_PROGRESS));
                callCamera();

                break;
            }
        }
    }

    @Override
    public void onMessage(CMEvent evt) {

        SessionData sessionData = getSessionData();

        if (evt == null || sessionData == null) {
            return;
        }

        switch (evt.getEventType()) {

            case SIP_END: {
                // The old call has ended, so the new camera call can now be placed.
                callCamera();
                return;
            }

            case SIP_INCOMING_CALL: {
                acceptCall(evt);
                return;
            }

            default: {
                manageUnhandledMessageReceived(sessionData, evt);
                break;
            }
        }


    }

    @Override
    public void onExit(CMEvent evt) {
        // Cancels the response timer so that MESSAGE_ERROR is not raised after the state has been
        // left.
        clearTimer(maxCallResponseWaitingTimerId);
    }

    private void callCamera() {

        // The session is updated before the request is built, so the request carries the new
        // callee device and display name.
        SessionData data = makeSessionForNewCall();
        sendSipAction(new SipAction(SipActionType.AUTOINSERTION_REQ,
                                                data.getCalleeInfo(),
                                                data.getCallIdentifier(),
                                                data.getDisplayName()));

        sendAppAction(new AppAction(data, AppActionType.CALL_STARTED));

        // A MESSAGE_ERROR event is scheduled after maxCallResponseWaitingTime; within this class
        // it is cancelled only when the state is left.
        maxCallResponseWaitingTimerId = startTimer(new CMEvent(CMEventType.MESSAGE_ERROR), maxCallResponseWaitingTime);

    }

    private SessionData makeSessionForNewCall() {
        // Prepares the session for the camera call. The remote URI is cleared until the new call
        // reports one, and the call becomes an outgoing AutoInsertion. The callee's current device
        // is switched to deviceIndexToCall, and that device's name becomes the display name.
        SessionData data = getSessionData();

        data.setSipCall(false);
        data.getCallIdentifier().remoteUri = null;

        data.setCallType(CallType.AutoInsertion);
        data.setCallDirection(CallDirection.Outgoing);
        data.getCalleeInfo().setCurrentDevice(data.getDeviceIndexToCall());
        data.setDisplayName(data.getCalleeInfo().getCurrentDevice().getName());

        return data;
    }

   private void acceptCall(CMEvent stateChangeRequestEvent) {

        // An incoming call without a call identifier or remote URI is not answered; a
        // URI_MISSING_ERROR carrying the event's local URI and call identifier is raised instead.
        if (stateChangeRequestEvent.getCallIdentifier() == null
                || stateChangeRequestEvent.getCallIdentifier().remoteUri == null) {
            CMEvent uriMissing = new CMEvent(CMEventType.URI_MISSING_ERROR);
            uriMissing.setLocalUri(stateChangeRequestEvent.getLocalUri());
            uriMissing.setCallIdentifier(stateChangeRequestEvent.getCallIdentifier());
            sendEvent(uriMissing);
            return;
        }

        SessionData sessionData = getSessionData();

        // Caller details are stored in the session before answering, because the ANSWER action is
        // built from the session.
        sessionData.setIncomingCallInfo(new IncomingCallInfo(stateChangeRequestEvent.getDisplayName(),
                stateChangeRequestEvent.getCallIdentifier().remotePlace, stateChangeRequestEvent.getCallIdentifier().callerDeviceType  ));
        sessionData.setSipCall(true);
        sessionData.setRemoteSipUri(stateChangeRequestEvent.getCallIdentifier().remoteUri);
        sessionData.setLocalSipUri(stateChangeRequestEvent.getLocalUri());

        SipAction acceptCall = new SipAction(SipActionType.ANSWER, sessionData);
        // The camera call is answered receive-only, so no local audio is sent.
        acceptCall.setAudioDirection(AudioDirection.receiveOnly);
        sendSipAction(acceptCall);

    }


}
