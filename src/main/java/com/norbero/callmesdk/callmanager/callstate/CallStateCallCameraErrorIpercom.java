/*
 * Handles the state entered when a camera connection fails. On entry it tells the app that the
 * requested camera is unreachable. It then waits for a START_CAMERA_CYCLE event, whose direction
 * picks the next or previous valid device index from the callee info. A found index is stored in
 * the session data as the device to call, and a START_CALL_CAMERA event is raised; an index of -1
 * is only logged.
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

/***
 * The state entry point in case of Connection Error to iPerComs
 */

public class CallStateCallCameraErrorIpercom extends BaseCallState {

    public CallStateCallCameraErrorIpercom(IFsmController callController, SessionData sessionData) {
        super(callController, sessionData, CallStateMachine.State.CallCameraErrorIpercom);
    }

    @Override
    public void onEnter(CMEvent event) {
        // Request to try other cameras
        sendAppAction(new AppAction(getSessionData(), AppActionType.REQUESTED_CAMERA_UNREACHABLE));
    }

    @Override
    public void onMessage(CMEvent message) {
        SessionData sessionData = getSessionData();
        // Without session data there is no callee info to cycle through, so the event is dropped.
        if(sessionData == null)
            return;

        // Next or previous camera
       if(message.getEventType() == CMEventType.START_CAMERA_CYCLE) {

            // Next device request
            if(message.getEventType().getDirection() == CycleDirection.next) {
                int index = sessionData.getCalleeInfo().getNextValidDeviceIndex();
                swapCameras(index);
            }
            // Previous device request
            else if(message.getEventType().getDirection() == CycleDirection.previous) {
                int index = sessionData.getCalleeInfo().getPrevValidDeviceIndex();
                swapCameras(index);
            }
        }
    }

    /**
     * Receives -1 when the callee info has no valid device in the chosen direction; in that case
     * the session keeps its current device index and no new camera call is started.
     */
    private void swapCameras(int index) {
        if(index != -1) {
            getSessionData().setDeviceIndexToCall(index);
            sendEvent(new CMEvent(CMEventType.START_CALL_CAMERA));
        } else {
            logger.warning("FSM_STATE", "failed to swapCameras, current state " + stateKey + ". Invalid camera index!");
        }
    }

    @Override
    public void onExit(CMEvent event) {
    }
}
