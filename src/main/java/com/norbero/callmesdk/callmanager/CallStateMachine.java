/*
 * Drives one call through its lifecycle as a finite state machine built on FsmBase, with one state
 * object for each integer key in State. The constructor builds a SessionData from the owning
 * controller's id, populateStates registers one state instance per key, all sharing that
 * controller and that SessionData, and the machine starts in Idle. Each incoming CMEvent goes
 * through the base onEvent, and then the controller is told the message was handled.
 * setVideoReceiver writes the receiver into the shared session data and pushes a
 * VIDEO_RECEIVER_CHANGED event to whichever state is current.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.callstate.BaseCallState;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallActive;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallCameraActiveIpercom;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallCameraActiveTwoVoice;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallCameraErrorIpercom;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallError;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallMeBack;
import com.norbero.callmesdk.callmanager.callstate.CallStateCallReleased;
import com.norbero.callmesdk.callmanager.callstate.CallStateIdle;
import com.norbero.callmesdk.callmanager.callstate.CallStateLocalTerminatingCall;
import com.norbero.callmesdk.callmanager.callstate.CallStateOutgoing;
import com.norbero.callmesdk.callmanager.callstate.CallStateRefer;
import com.norbero.callmesdk.callmanager.callstate.CallStateRemoteRinging;
import com.norbero.callmesdk.callmanager.callstate.CallStateRinging;
import com.norbero.callmesdk.callmanager.callstate.CallStateSwapCamerasIpercom;
import com.norbero.callmesdk.callmanager.callstate.CallStateSwapCamerasTwoVoice;
import com.norbero.callmesdk.callmanager.callstate.CallStateWaitingForSipIncomingCall;
import com.norbero.callmesdk.callmanager.callstate.TerminatingCallState;
import com.norbero.callmesdk.fsm.FsmBase;
import com.norbero.callmesdk.fsm.IFsmController;
import com.norbero.callmesdk.fsm.IFsmState;
import com.norbero.callmesdk.fsm.IFsmTransaction;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CallStateMachine  extends FsmBase {

    /**
     * Integer keys 0 to 16 that identify each state. The same values index statusMap in
     * populateStates and the names in statesName, so adding a state means adding an entry in each
     * place.
     */
    public static class State {
        public final static Integer Idle = 0;
        public final static Integer CallMeBack = 1;
        public final static Integer WaitingForSipIncomingCall = 2;
        public final static Integer CallActive = 3;
        public final static Integer CallCameraActiveIpercom = 4;
        public final static Integer OutgoingCall = 5;
        public final static Integer Ringing = 6;
        public final static Integer RemoteRinging = 7;
        public final static Integer LocalTerminatingCall = 8;
        public final static Integer CallError = 9;
        public final static Integer CallCameraErrorIpercom = 10;
        public final static Integer CallReleased = 11;
        public final static Integer TerminatingCall = 12;
        public final static Integer SwapCamerasIpercom = 13;
        public final static Integer CallCameraActiveTwoVoice = 14;
        public final static Integer SwapCamerasTwoVoice = 15;
        public final static Integer CallRefer = 16;
    }

    /**
     * Readable names for state keys, used by getStateName. An instance initializer on an anonymous
     * HashMap subclass fills the map before the constructor body runs.
     */
    private final Map<Integer, String> statesName = new HashMap<Integer, String>() {{
        put(State.Idle, "Idle");
        put(State.CallMeBack, "CallMeBack");
        put(State.WaitingForSipIncomingCall, "WaitingForSipIncomingCall");
        put(State.CallActive, "CallActive");
        put(State.CallCameraActiveIpercom, "CallCameraActiveIpercom");
        put(State.OutgoingCall, "OutgoingCall");
        put(State.Ringing, "Ringing");
        put(State.RemoteRinging, "RemoteRinging");
        put(State.LocalTerminatingCall, "LocalTerminatingCall");
        put(State.CallError, "CallError");
        put(State.CallCameraErrorIpercom, "CallCameraErrorIpercom");
        put(State.CallReleased, "CallReleased");
        put(State.TerminatingCall, "TerminatingCall");
        put(State.SwapCamerasIpercom, "SwapCamerasIpercom");
        put(State.CallCameraActiveTwoVoice, "CallCameraActiveTwoVoice");
        put(State.SwapCamerasTwoVoice, "SwapCamerasTwoVoice");
    }};
    /**
     * One SessionData per machine, created from the controller id and handed to every state, so
     * data stored by one state is visible to the states that come after it.
     */
    private final SessionData sessionData;
    /**
     * Owner of this machine. It is passed to every state and is notified from onEvent after each
     * event has been handled.
     */
    IFsmController callController;
    private final TransactionManager transactionManager = new TransactionManager();

    /**
     * Constructor
     *
     * @param callController
     */
    public CallStateMachine(IFsmController callController) {
        super("CALL_STATE_MACHINE");
        this.callController = callController;
        // callController and sessionData are assigned before initFsm because populateStates passes
        // both to each state it creates.
        this.sessionData = new SessionData(this.callController.getCallControllerId());
        initFsm();
        // Every machine starts from Idle.
        this.setInitialState(State.Idle);
    }

    /**
     * used to set the video receiver to a specific call state
     *
     * @param videoReceiver
     * @return
     */
    public boolean setVideoReceiver(TextureView videoReceiver) {
        boolean result = false;
        if (this.sessionData != null) {
            this.logger.debug("CALL_STATE_MACHINE", "setVideoReceiver ok!");
            // The receiver is stored first so that the current state can read it from the shared
            // session data when it gets VIDEO_RECEIVER_CHANGED.
            this.sessionData.setVideoReceiver(videoReceiver);
            // Looks up the object for the current key. If no state resolves, the receiver stays
            // stored and the event is only logged as ignored.
            IFsmState status = this.statusMap.get(currentStateKey);
            if (status != null) {
                this.logger.debug("CALL_STATE_MACHINE", "send VIDEO_RECEIVER_CHANGED to current state!");
                ((BaseCallState) status).sendEvent(new CMEvent(CMEventType.VIDEO_RECEIVER_CHANGED));
            } else {
                this.logger.warning("CALL_STATE_MACHINE", "ignored send VIDEO_RECEIVER_CHANGED event because the current status is null!");
            }
            // true means the receiver was stored, whether or not a state was notified.
            result = true;
        } else {
            this.logger.warning("CALL_STATE_MACHINE", "Failed to setVideoReceiver - sessionData is null!");
        }
        return result;
    }

    /**
     * Exposes the key of the active state, which is one of the State constants.
     */
    public Integer getCurrentStateKey() {
        return this.currentStateKey;
    }

    public UUID getCallControllerId() {
        return this.callController.getCallControllerId();
    }

    public void onEvent(CMEvent event) {
        // The base class handles the event first, and onMessageManaged runs only after that
        // returns, so the controller treats a message as finished only once the machine has
        // processed it.
        super.onEvent(event);
        callController.onMessageManaged();
    }

    @Override
    public void populateStates() {
        // Each state gets the same controller and the same SessionData. The key used here is the
        // value that setVideoReceiver and getCurrentStateKey rely on while that state is active.
        this.statusMap.put(State.Idle, new CallStateIdle(callController, sessionData));
        this.statusMap.put(State.CallMeBack, new CallStateCallMeBack(callController, sessionData));
        this.statusMap.put(State.WaitingForSipIncomingCall, new CallStateWaitingForSipIncomingCall(callController, sessionData));
        this.statusMap.put(State.Ringing, new CallStateRinging(callController, sessionData));
        this.statusMap.put(State.RemoteRinging, new CallStateRemoteRinging(callController, sessionData));
        this.statusMap.put(State.OutgoingCall, new CallStateOutgoing(callController, sessionData));
        this.statusMap.put(State.CallActive, new CallStateCallActive(callController, sessionData));
        this.statusMap.put(State.CallCameraActiveIpercom, new CallStateCallCameraActiveIpercom(callController, sessionData));
        this.statusMap.put(State.LocalTerminatingCall, new CallStateLocalTerminatingCall(callController, sessionData));
        this.statusMap.put(State.CallError, new CallStateCallError(callController, sessionData));
        this.statusMap.put(State.CallCameraErrorIpercom, new CallStateCallCameraErrorIpercom(callController, sessionData));
        this.statusMap.put(State.TerminatingCall, new TerminatingCallState(callController, sessionData));
        this.statusMap.put(State.CallReleased, new CallStateCallReleased(callController, sessionData));
        this.statusMap.put(State.SwapCamerasIpercom, new CallStateSwapCamerasIpercom(callController, sessionData));
        this.statusMap.put(State.CallCameraActiveTwoVoice, new CallStateCallCameraActiveTwoVoice(callController, sessionData));
        this.statusMap.put(State.SwapCamerasTwoVoice, new CallStateSwapCamerasTwoVoice(callController, sessionData));
        this.statusMap.put(State.CallRefer, new CallStateRefer(callController, sessionData));
    }

    public String getStateName(Integer stateKey) {
        // Returns the name for a key, or "UNKNOWN" when the key has no entry. For example,
        // getStateName(3) gives "CallActive" and getStateName(99) gives "UNKNOWN".
        return this.statesName.containsKey(stateKey) ? this.statesName.get(stateKey) : "UNKNOWN";
    }

    public SessionData getSessionData() {
        return this.sessionData;
    }

    @Override
    public IFsmTransaction getTransactionManager() {
        return this.transactionManager;
    }
}
