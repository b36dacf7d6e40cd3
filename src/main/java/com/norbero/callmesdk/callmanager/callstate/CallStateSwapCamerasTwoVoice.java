/*
 * Asks the SIP layer for the next camera on the current call by sending CYCLE_CAMERA when the
 * state is entered with START_CALL_CAMERA, and tells the app a swap is in progress. Each message
 * received in this state is passed to the shared unhandled-message handler. It then schedules
 * CAMERA_SWAPPED after a three-second debounce.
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

import java.util.concurrent.TimeUnit;

public class CallStateSwapCamerasTwoVoice extends BaseCallState {

    /**
     * A debounce delay of 3 seconds, converted to 3000 milliseconds for startTimer.
     */
    private final long cycleCameraDebounceTime = TimeUnit.SECONDS.toMillis(3);

    public CallStateSwapCamerasTwoVoice(IFsmController callController, SessionData sessionData ) {

        super(callController, sessionData, CallStateMachine.State.SwapCamerasTwoVoice);
    }

    @Override
    public void onEnter(CMEvent event) {

        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        switch (event.getEventType()){
            case START_CALL_CAMERA:{
                SipActionType sipActionType = SipActionType.CYCLE_CAMERA;
                // The cycle direction is taken from the entering event's type and written onto the
                // CYCLE_CAMERA action type before the action is built.
                sipActionType.setDirection(event.getEventType().getDirection());
                sendSipAction(new SipAction(sipActionType,
                                                        sessionData.getCalleeInfo(),
                                                        getSessionData().getCallIdentifier(),
                                                        sessionData.getDisplayName()));

                sendAppAction(new AppAction(sessionData, AppActionType.SWAP_CAMERA_IN_PROGRESS));
                break;
            }
        }
    }

    @Override
    public void onMessage(CMEvent event) {

        SessionData sessionData = getSessionData();
        if( sessionData == null)
        {
            return;
        }

        // Every message, whatever its type, goes to the shared handler, since this state handles
        // no event type itself.
        manageUnhandledMessageReceived( sessionData, event );

        // Each message restarts the timer; startTimer cancels the pending one with the same id.
        startTimer(new CMEvent(CMEventType.CAMERA_SWAPPED), cycleCameraDebounceTime);

    }

    @Override
    public void onExit(CMEvent event) {

    }
}
