/*
 * Builds the call state machine's transition table. Each Transaction added by populate names a
 * CallStateMachine State, the CMEventType that triggers the move, and the State reached. Entries
 * are grouped by starting state: first Idle, then the ringing, call-back, outgoing, active, refer
 * and camera states, and last the terminating and error states. The terminating and error states
 * lead only toward CallReleased, whose single entry returns to Idle on IDLING, so a call runs as a
 * cycle from Idle back to Idle. No state and event pair appears twice, so each pair names exactly
 * one next state.
 */
package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.callmanager.CallStateMachine.State;
import com.norbero.callmesdk.fsm.FsmTransactionBase;

/**
 * Extends FsmTransactionBase and defines the moves through populate only.
 */
public class TransactionManager extends FsmTransactionBase {

    public TransactionManager()
    {
        super();
    }

    /**
     * Adds every entry to the inherited transactions collection; nothing here removes or replaces
     * an entry.
     */
    @Override
    public void populate() {
        // A call leaves Idle in three ways. BEGIN_CALL_ME_BACK goes to CallMeBack,
        // SIP_INCOMING_CALL goes to Ringing, and START_SIP_CALL or TWO_VOICE_AUTO_INS_REQ go to
        // OutgoingCall. The two missing-data errors go straight to CallError.
        transactions.add(new Transaction(State.Idle,CMEventType.BEGIN_CALL_ME_BACK,State.CallMeBack));
        transactions.add(new Transaction(State.Idle,CMEventType.CALLEEINFO_MISSING_ERROR, State.CallError));
        transactions.add(new Transaction(State.Idle,CMEventType.URI_MISSING_ERROR, State.CallError));
        // Incoming SIP calls start in Ringing, while call-backs pass through CallMeBack and
        // WaitingForSipIncomingCall before they connect.
        transactions.add(new Transaction(State.Idle,CMEventType.SIP_INCOMING_CALL,State.Ringing));
        transactions.add(new Transaction(State.Idle,CMEventType.START_SIP_CALL,State.OutgoingCall));
        // TWO_VOICE_AUTO_INS_REQ shares OutgoingCall with START_SIP_CALL; the camera variant is
        // chosen later by the AUTOINS_CONNECTED entry of RemoteRinging.
        transactions.add(new Transaction(State.Idle,CMEventType.TWO_VOICE_AUTO_INS_REQ, State.OutgoingCall));

        // AUTOINS_CONNECTED leads to CallCameraActiveIpercom from Ringing, CallMeBack and
        // WaitingForSipIncomingCall, but to CallCameraActiveTwoVoice from RemoteRinging, so the
        // camera state depends on how the call began.
        transactions.add(new Transaction(State.Ringing,CMEventType.AUTOINS_CONNECTED,
                State.CallCameraActiveIpercom));
        transactions.add(new Transaction(State.Ringing,CMEventType.CALL_CONNECTED,State.CallActive));
        transactions.add(new Transaction(State.Ringing,CMEventType.SIP_CALL_RELEASED,State.CallReleased));
        transactions.add(new Transaction(State.Ringing,CMEventType.SIP_CALL_TERMINATING,State.TerminatingCall));
        transactions.add(new Transaction(State.Ringing,CMEventType.SIP_DEPENDENCY_CALL_ERROR, State.CallError));
        // Here CALL_NOT_FOUND and SIP_DEPENDENCY_EXCEPTION go to TerminatingCall while
        // SIP_DEPENDENCY_CALL_ERROR goes to CallError; each of those two states is left only by
        // RELEASE_CALL.
        transactions.add(new Transaction(State.Ringing,CMEventType.CALL_NOT_FOUND, State.TerminatingCall));
        transactions.add(new Transaction(State.Ringing,CMEventType.SIP_DEPENDENCY_EXCEPTION, State.TerminatingCall));

        transactions.add(new Transaction(State.CallMeBack,CMEventType.AUTOINS_CONNECTED,
                State.CallCameraActiveIpercom));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.CALL_CONNECTED,State.CallActive));
        // ON_HOOK is listed only for CallMeBack, WaitingForSipIncomingCall and the two swap
        // states, and in each case it leads to LocalTerminatingCall.
        transactions.add(new Transaction(State.CallMeBack,CMEventType.ON_HOOK, State.LocalTerminatingCall));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.MESSAGE_ERROR, State.CallError));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.URI_MISSING_ERROR, State.CallError));
        // A successful device response moves the call-back on to wait for the incoming SIP call;
        // every other listed device result ends it in CallReleased, not CallError.
        transactions.add(new Transaction(State.CallMeBack,CMEventType.CALL_DEVICE_RES_SUCCESS,
                State.WaitingForSipIncomingCall));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.CALL_DEVICE_RES_BUSY,
                State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.CALL_DEVICE_RES_REFUSED,
                State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.CALL_DEVICE_RES_TIMED_OUT,
                State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.CALL_DEVICE_RES_UNREACHABLE,
                State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,
                CMEventType.CALL_DEVICE_RES_INVALID_PLACE_STATUS, State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,
                CMEventType.CALL_DEVICE_RES_DEVICE_NOT_FOUND, State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,
                CMEventType.CALL_DEVICE_RES_UNKNOWN_TOPOLOGICAL, State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,CMEventType.URI_MISMATCH,State.CallReleased));
        transactions.add(new Transaction(State.CallMeBack,
                CMEventType.CALLEEINFO_MISSING_ERROR, State.CallError));

        // WaitingForSipIncomingCall connects like Ringing, but CALL_NOT_FOUND and
        // SIP_DEPENDENCY_EXCEPTION take it straight to CallReleased instead of TerminatingCall.
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,CMEventType.AUTOINS_CONNECTED,
                State.CallCameraActiveIpercom));
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,CMEventType.CALL_CONNECTED,
                State.CallActive));
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,CMEventType.URI_MISSING_ERROR,
                State.CallError));
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,CMEventType.ON_HOOK,
                State.LocalTerminatingCall));
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,CMEventType.URI_MISMATCH,
                State.CallReleased));
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,CMEventType.CALL_NOT_FOUND,
                State.CallReleased));
        transactions.add(new Transaction(State.WaitingForSipIncomingCall,
                CMEventType.SIP_DEPENDENCY_EXCEPTION, State.CallReleased));

        // Example trace: Idle with START_SIP_CALL gives OutgoingCall, SIP_REMOTE_RINGING gives
        // RemoteRinging, AUTOINS_CONNECTED gives CallCameraActiveTwoVoice, and SIP_END then gives
        // CallReleased.
        transactions.add(new Transaction(State.OutgoingCall,
                CMEventType.CALLEEINFO_MISSING_ERROR, State.CallError));
        transactions.add(new Transaction(State.OutgoingCall,CMEventType.URI_MISSING_ERROR,State.CallError));
        transactions.add(new Transaction(State.OutgoingCall,
                CMEventType.SIP_REMOTE_RINGING,State.RemoteRinging));
        transactions.add(new Transaction(State.OutgoingCall,CMEventType.SIP_END, State.CallReleased));
        transactions.add(new Transaction(State.OutgoingCall,CMEventType.SIP_CALL_RELEASED,State.CallReleased));
        transactions.add(new Transaction(State.OutgoingCall,CMEventType.SIP_DEPENDENCY_CALL_ERROR,
                State.CallError));
        transactions.add(new Transaction(State.OutgoingCall,CMEventType.CALL_NOT_FOUND, State.TerminatingCall));
        transactions.add(new Transaction(State.OutgoingCall,
                CMEventType.SIP_DEPENDENCY_EXCEPTION, State.TerminatingCall));
        transactions.add(new Transaction(State.OutgoingCall,
                CMEventType.SIP_CALL_TERMINATING, State.TerminatingCall));
        // CANNOT_FIND_CALLER is listed only for OutgoingCall.
        transactions.add(new Transaction(State.OutgoingCall,CMEventType.CANNOT_FIND_CALLER, State.CallError));

        transactions.add(new Transaction(State.RemoteRinging,CMEventType.CALL_CONNECTED,State.CallActive));
        transactions.add(new Transaction(State.RemoteRinging,CMEventType.AUTOINS_CONNECTED,
                State.CallCameraActiveTwoVoice));
        transactions.add(new Transaction(State.RemoteRinging,CMEventType.SIP_END, State.CallReleased));
        transactions.add(new Transaction(State.RemoteRinging,CMEventType.SIP_CALL_RELEASED,
                State.CallReleased));
        transactions.add(new Transaction(State.RemoteRinging,CMEventType.SIP_DEPENDENCY_CALL_ERROR,
                State.CallError));
        transactions.add(new Transaction(State.RemoteRinging,CMEventType.CALL_NOT_FOUND,
                State.TerminatingCall));
        transactions.add(new Transaction(State.RemoteRinging,
                CMEventType.SIP_DEPENDENCY_EXCEPTION, State.TerminatingCall));
        transactions.add(new Transaction(State.RemoteRinging,CMEventType.SIP_CALL_TERMINATING,
                State.TerminatingCall));

        // CallActive is left through CURRENT_SIP_CALL_ENDED; SIP_END and SIP_CALL_RELEASED have no
        // entry for this state.
        transactions.add(new Transaction(State.CallActive,
                CMEventType.CURRENT_SIP_CALL_ENDED, State.CallReleased));
        transactions.add(new Transaction(State.CallActive,
                CMEventType.SIP_DEPENDENCY_CALL_ERROR,State.CallError));
        transactions.add(new Transaction(State.CallActive,
                CMEventType.CALL_NOT_FOUND, State.TerminatingCall));
        transactions.add(new Transaction(State.CallActive,
                CMEventType.SIP_DEPENDENCY_EXCEPTION, State.TerminatingCall));
        transactions.add(new Transaction(State.CallActive,
                CMEventType.SIP_CALL_TERMINATING, State.TerminatingCall));
        // SIP_CALL_REFERRED moves to CallRefer, and SIP_CALL_REFERRED_CONNECTED there returns to
        // CallActive, so the table lets a call be referred again after each return.
        transactions.add(new Transaction(State.CallActive,
                CMEventType.SIP_CALL_REFERRED,State.CallRefer));


        transactions.add(new Transaction(State.CallRefer,CMEventType.SIP_END,State.CallReleased));
        transactions.add(new Transaction(State.CallRefer,
                CMEventType.SIP_CALL_REFERRED_CONNECTED,State.CallActive));
        transactions.add(new Transaction(State.CallRefer,CMEventType.SIP_DEPENDENCY_CALL_ERROR,
                State.CallError));
        transactions.add(new Transaction(State.CallRefer,
                CMEventType.SIP_DEPENDENCY_EXCEPTION, State.TerminatingCall));

        // The two camera-active states share the same five exit entries and differ only in the
        // event that starts a swap: SWAP_CAMERAS here, START_CALL_CAMERA for the TwoVoice state.
        transactions.add(new Transaction(State.CallCameraActiveIpercom,
                CMEventType.SIP_END,State.CallReleased));
        transactions.add(new Transaction(State.CallCameraActiveIpercom,
                CMEventType.SIP_CALL_RELEASED, State.CallReleased));
        transactions.add(new Transaction(State.CallCameraActiveIpercom,
                CMEventType.SIP_DEPENDENCY_CALL_ERROR,State.CallError));
        transactions.add(new Transaction(State.CallCameraActiveIpercom,
                CMEventType.SIP_DEPENDENCY_EXCEPTION,State.TerminatingCall));
        transactions.add(new Transaction(State.CallCameraActiveIpercom,
                CMEventType.SIP_CALL_TERMINATING,State.TerminatingCall));
        // SWAP_CAMERAS enters SwapCamerasIpercom, and SIP_CONNECTED there comes back, forming a
        // loop that can repeat.
        transactions.add(new Transaction(State.CallCameraActiveIpercom,
                CMEventType.SWAP_CAMERAS, State.SwapCamerasIpercom));


        transactions.add(new Transaction(State.CallCameraActiveTwoVoice,
                CMEventType.SIP_END,State.CallReleased));
        transactions.add(new Transaction(State.CallCameraActiveTwoVoice,
                CMEventType.SIP_CALL_RELEASED, State.CallReleased));
        transactions.add(new Transaction(State.CallCameraActiveTwoVoice,
                CMEventType.SIP_DEPENDENCY_CALL_ERROR,State.CallError));
        transactions.add(new Transaction(State.CallCameraActiveTwoVoice,
                CMEventType.SIP_DEPENDENCY_EXCEPTION,State.TerminatingCall));
        transactions.add(new Transaction(State.CallCameraActiveTwoVoice,
                CMEventType.SIP_CALL_TERMINATING,State.TerminatingCall));
        // START_CALL_CAMERA enters SwapCamerasTwoVoice; either CAMERA_SWAPPED or SIP_CONNECTED
        // brings it back.
        transactions.add(new Transaction(State.CallCameraActiveTwoVoice,
                CMEventType.START_CALL_CAMERA, State.SwapCamerasTwoVoice));


        // Every failure listed for SwapCamerasIpercom goes to CallError, including
        // SIP_DEPENDENCY_EXCEPTION and the device responses, where other states send the same
        // events to TerminatingCall or CallReleased.
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.SIP_CONNECTED,State.CallCameraActiveIpercom));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.MESSAGE_ERROR,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.SIP_DEPENDENCY_CALL_ERROR,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.SIP_DEPENDENCY_EXCEPTION,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALLEEINFO_MISSING_ERROR, State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.URI_MISSING_ERROR, State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_BUSY,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_REFUSED,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_TIMED_OUT,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_UNREACHABLE,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_INVALID_PLACE_STATUS,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_DEVICE_NOT_FOUND,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,
                CMEventType.CALL_DEVICE_RES_UNKNOWN_TOPOLOGICAL,State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,CMEventType.URI_MISMATCH,
                State.CallError));
        transactions.add(new Transaction(State.SwapCamerasIpercom,CMEventType.ON_HOOK,
                State.LocalTerminatingCall));

        // SwapCamerasTwoVoice lists only three events: two return to the camera state and ON_HOOK
        // ends the call locally.
        transactions.add(new Transaction(State.SwapCamerasTwoVoice,
                CMEventType.CAMERA_SWAPPED,State.CallCameraActiveTwoVoice));
        transactions.add(new Transaction(State.SwapCamerasTwoVoice,
                CMEventType.SIP_CONNECTED,State.CallCameraActiveTwoVoice));
        transactions.add(new Transaction(State.SwapCamerasTwoVoice,CMEventType.ON_HOOK,
                State.LocalTerminatingCall));


        // LocalTerminatingCall ends in CallReleased on CANCEL_CALL_RES_SUCCESS, or in CallError on
        // a message or callee-info error, which then also needs RELEASE_CALL.
        transactions.add(new Transaction(State.LocalTerminatingCall,
                CMEventType.MESSAGE_ERROR,State.CallError));
        transactions.add(new Transaction(State.LocalTerminatingCall,
                CMEventType.CALLEEINFO_MISSING_ERROR, State.CallError));
        transactions.add(new Transaction(State.LocalTerminatingCall,
                CMEventType.CANCEL_CALL_RES_SUCCESS,State.CallReleased));
        // TerminatingCall and CallError each have RELEASE_CALL as their single entry, so both lead
        // into CallReleased.
        transactions.add(new Transaction(State.TerminatingCall,
                CMEventType.RELEASE_CALL,State.CallReleased));
        transactions.add(new Transaction(State.CallError,CMEventType.RELEASE_CALL,State.CallReleased));
        // This is the only entry that reaches Idle, so a finished call must receive IDLING in
        // CallReleased before the start events of Idle apply again.
        transactions.add(new Transaction(State.CallReleased,CMEventType.IDLING,State.Idle));
    }
}
