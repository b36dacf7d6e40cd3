package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.fsm.FsmControllerBase;
import com.norbero.callmesdk.fsm.IFsm;
import com.norbero.callmesdk.utility.SipUriBuilder;

import java.util.Objects;
import java.util.UUID;

/**
 * Owns one CallStateMachine per call session. Events and actions are forwarded to the listener,
 * which is tagged with this controller's id.
 */
public class CallController extends FsmControllerBase {

    FsmControllerListener listener;
    CallStateMachine stateMachine;

    @Override
    public void onSipAction(SipAction action) {
        if (listener != null) {
            listener.onSipAction(getCallControllerId(), action);
        }
    }

    @Override
    public void onAppAction(AppAction appAction) {
        logger.debug("CALLS_MANAGER", "onAppAction appAction:" + appAction.getType());
        if (listener != null) {
            listener.onAppAction(getCallControllerId(), appAction);
        } else {
            logger.warning("CALL_CONTROLLER", "onAppAction Failed: listener is null!");
        }
    }

    @Override
    public void onCmEvent(CMEvent cmEvent) {
        if (cmEvent != null) {
            // This compares the UUID values, so an equal id held in another UUID instance is
            // inserted here.
            if (Objects.equals(cmEvent.getCallSessionId(), getCallControllerId())) {
                insertEvent(cmEvent);
            } else {
                // Events of other sessions go to the listener
                listener.onEvent(cmEvent);
            }
        }
    }

    public CallController(UUID callControllerId, FsmControllerListener listener) {
        super(callControllerId, "CALL_STATE_MACHINE");
        this.listener = listener;
        stateMachine = new CallStateMachine(this);
    }

    public boolean setVideoReceiver(TextureView view) {
        boolean res = false;
        if (stateMachine != null) {
            res = stateMachine.setVideoReceiver(view);
        } else {
            logger.error("CALL_CONTROLLER", "Failed to setVideoReceiver - stateMachine is null!");
        }
        return res;
    }

    /**
     * Decides whether this controller should handle the event. Any one of the grouped conditions
     * below is enough.
     */
    @Override
    public boolean isMyEvent(CMEvent event) {
        boolean retVal;
        // These logs read event.getCallIdentifier() and the session identifier before the
        // checks below; a null event identifier is logged as null.
        logger.debug("CALL_CONTROLLER", "isMyEvent"
                + " eventType=" + event.getEventType()
                + " - evtRemoteUri=" + (event.getCallIdentifier() != null ? event.getCallIdentifier().remoteUri : null)
                + " - sessionRemoteUri=" + stateMachine.getSessionData().getCallIdentifier().remoteUri);
        logger.debug("CALL_CONTROLLER", "isMyEvent"
                + " evtID=" + (event.getCallIdentifier() != null ? event.getCallIdentifier().callControllerId : null)
                + " - controllerID=" + getCallControllerId()
                + " state=" + stateMachine.getCurrentStateKey());
        logger.debug("CALL_CONTROLLER", "isMyEvent"
                + " evtLocalUri=" + event.getLocalUri());
        // Match rules, in order: same controller id; an incoming SIP call while idle or while the
        // session is not a SIP call; a new outgoing SIP call while idle; the same normalized
        // remote URI; the remote URI equals the pending refer target; the replaced call's URI
        // equals the session's remote URI. In the last rule both sides are normalized.
        retVal = event.getCallIdentifier() != null
                && event.getCallIdentifier().callControllerId != null
                && getCallControllerId() != null
                && event.getCallIdentifier().callControllerId.equals(getCallControllerId())
                ||
                (
                        event.getEventType() == CMEventType.SIP_INCOMING_CALL
                     && ( stateMachine.getCurrentStateKey().equals(CallStateMachine.State.Idle)
                       || !stateMachine.getSessionData().isSipCall()
                       ))
                ||
                (
                        event.getEventType() == CMEventType.START_SIP_CALL
                     && stateMachine.getCurrentStateKey().equals(CallStateMachine.State.Idle))
                ||
                (
                        event.getCallIdentifier() != null
                     && event.getCallIdentifier().remoteUri != null
                     && SipUriBuilder.normalize(event.getCallIdentifier().remoteUri).equals( SipUriBuilder.normalize(stateMachine.getSessionData().getCallIdentifier().remoteUri))
                )
                ||
                (
                       event.getCallIdentifier() != null
                    && event.getCallIdentifier().remoteUri != null
                    && stateMachine.getSessionData().getReferSipUri() != null
                    && SipUriBuilder.normalize(event.getCallIdentifier().remoteUri).equals( SipUriBuilder.normalize(stateMachine.getSessionData().getReferSipUri()))
                )
                ||
                (
                    event.getReplaceCallUri() != null
                    && SipUriBuilder.normalize(event.getReplaceCallUri()).equals( SipUriBuilder.normalize(stateMachine.getSessionData().getCallIdentifier().remoteUri) )
                )
 ;
        logger.debug("CALL_CONTROLLER", "isMyEvent retVal=" + retVal);
        return retVal;
    }

    @Override
    public IFsm getFsm() {
        return this.stateMachine;
    }
}
