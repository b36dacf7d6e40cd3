/*
 * Active-call state for cameras that only step forward. On entry it advertises next as the only
 * camera direction. On START_CAMERA_CYCLE it raises START_CALL_CAMERA when the session has both a
 * remote URI and callee info, and URI_MISSING_ERROR otherwise. Other messages go to the
 * active-call handler.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.fsm.IFsmController;

public class CallStateCallCameraActiveTwoVoice extends CallStateCallActive {
    public CallStateCallCameraActiveTwoVoice(IFsmController callController, SessionData sessionData) {
        super(callController, sessionData, CallStateMachine.State.CallCameraActiveTwoVoice);
    }

    @Override
    public void onEnter(CMEvent arg) {
        super.onEnter(arg);

        SessionData sessionData = getSessionData();
        if (sessionData != null) {
            CycleDirection cycleDirections[] = new CycleDirection[]{
                    CycleDirection.next
            };
            AppActionType appActionType = AppActionType.CYCLE_CAMERA_DIRECTION;
            // This writes onto the same enum constant that the Ipercom state fills with two
            // directions, replacing them with next alone.
            appActionType.setCycleDirections(cycleDirections);
            sendAppAction(new AppAction(sessionData, appActionType));
        }
    }

    @Override
    public void onMessage(CMEvent message) {
        SessionData sessionData = getSessionData();
        if (sessionData != null) {
            switch (message.getEventType()) {
                case START_CAMERA_CYCLE:
                    // The requested direction is never read here, which matches the single
                    // advertised direction. A missing URI or missing callee info both lead to the
                    // same error event.
                    if (getSessionData().getCallIdentifier().remoteUri != null && sessionData.getCalleeInfo() != null) {
                        sendEvent(new CMEvent(CMEventType.START_CALL_CAMERA));
                    }
                    else {
                        sendEvent(new CMEvent(CMEventType.URI_MISSING_ERROR));
                    }
                    break;
                default:
                    super.onMessage(message);
                    break;
            }
        }
    }

    @Override
    public void onExit(CMEvent arg) {
        super.onExit(arg);
    }
}
