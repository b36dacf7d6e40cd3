/*
 * Active-call state for cameras that can step both ways. It keeps all active-call behaviour and,
 * on entry, advertises previous and next as camera directions. It turns START_CAMERA_CYCLE into a
 * device index stored in the session, followed by a SWAP_CAMERAS event. Other messages go to the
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

public class CallStateCallCameraActiveIpercom extends CallStateCallActive{
    //region: Ctors
    public CallStateCallCameraActiveIpercom(IFsmController callController, SessionData sessionData) {
        super(callController, sessionData, CallStateMachine.State.CallCameraActiveIpercom);
    }
    //endregion

    //region: Override
    @Override
    public void onEnter(CMEvent arg){
        super.onEnter(arg);

        SessionData sessionData = getSessionData();
        if (sessionData != null) {
            CycleDirection[] cycleDirections = new CycleDirection[] {
                    CycleDirection.previous,
                    CycleDirection.next
            };
            AppActionType appActionType = AppActionType.CYCLE_CAMERA_DIRECTION;
            // Enum constants are singletons, so the directions are stored on
            // CYCLE_CAMERA_DIRECTION itself. They persist, and any other state that sets them
            // overwrites them, as the two-voice state does with next alone.
            appActionType.setCycleDirections(cycleDirections);
            sendAppAction(new AppAction(sessionData, appActionType));
        }
    }

    @Override
    public void onMessage(CMEvent message) {
        SessionData sessionData = getSessionData();
        if (sessionData != null) {
            if (message.getEventType() == CMEventType.START_CAMERA_CYCLE) {

                // The direction is read from the event type constant, not from the message
                // instance, so it is whatever was last set on that constant. A direction that is
                // neither next nor previous does nothing.
                if (message.getEventType().getDirection() == CycleDirection.next) {
                    int indexDeviceCamera = getSessionData().getCalleeInfo().getNextValidDeviceIndex();
                    this.swapCameras(indexDeviceCamera);
                }
                else if (message.getEventType().getDirection() == CycleDirection.previous) {
                    int indexDeviceCamera = getSessionData().getCalleeInfo().getPrevValidDeviceIndex();
                    this.swapCameras(indexDeviceCamera);
                }

            } else super.onMessage(message);
        }
    }

    @Override
    public void onExit(CMEvent arg) {
        super.onExit(arg);
    }
    //endregion

    //region: Privates
    private void swapCameras(int indexDeviceCamera) {
        // An index of -1 from the lookup means there is no valid camera. In that case only a
        // warning is logged and the session's index stays unchanged.
        if (indexDeviceCamera != -1) {
            // The index is stored before SWAP_CAMERAS is sent, so the handler of that event finds
            // the new target in the session.
            getSessionData().setDeviceIndexToCall(indexDeviceCamera);
            sendEvent(new CMEvent(CMEventType.SWAP_CAMERAS));
        } else
            logger.warning("FSM_STATE", "failed to swapCameras, current state " + stateKey + ". Invalid camera index!");
    }
    //endregion
}
