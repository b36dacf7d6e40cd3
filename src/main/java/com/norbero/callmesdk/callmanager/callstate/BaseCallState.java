/*
 * Common base for the call state machine's states. It holds the session data each state works on
 * and turns events a concrete state does not handle into notifications for the app layer. Events
 * from the app are answered with REQUEST_OUT_OF_CONTEXT, which carries the event type, because the
 * current state cannot serve them. Events from other sources are mapped one to one onto app action
 * types for errors, mic status and audio routing. Subclasses send their default switch branch
 * here.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.fsm.FsmStateBase;
import com.norbero.callmesdk.fsm.IFsmController;

public abstract class BaseCallState extends FsmStateBase {
    //region: Constant
    public static final int maxCallResponseWaitingTime = 1000 * 25;
    /**
     * Period in milliseconds of the call quality polling.
     */
    public static final int callQualityRequestTime = 2000;
    //endregion

    //region: Members
    final SessionData sessionData;
    //endregion

    //region: Ctors
    public BaseCallState(IFsmController callController, SessionData sessionData, Integer stateKey) {
        // stateKey goes to the FSM base, which uses it to tell states apart; the log line below
        // prints it.
        super(callController, stateKey);
        this.sessionData = sessionData;
    }

    //endregion

    //region: Accessors
    protected SessionData getSessionData() {
        return sessionData;
    }
    //endregion

    //region: Managers
    protected void manageUnhandledMessageReceived(SessionData sessionData, CMEvent message) {
        // Logging comes first, so every unhandled event leaves a trace whatever its source.
        logger.debug("FSM_STATE", "UnhandledMessageReceived " + message.getEventType() + " on state " + stateKey);
        // Source decides the branch: any app event, even one whose type appears in the switch
        // below, gets REQUEST_OUT_OF_CONTEXT.
        if (message.getSource() == CMEvent.EventSource.app) sendAppAction(new AppAction(sessionData, AppActionType.REQUEST_OUT_OF_CONTEXT, message.getEventType()));
        else {
            // There is no default branch. An event from another source outside these ten cases
            // produces only the log line and no app action.
            switch (message.getEventType()) {
                // Errors
                case CANNOT_USE_REQUESTED_AUDIO_DEVICE:
                    // This is the one case whose app action takes a different name. The other
                    // errors map to their matching *_ERROR type, and status and routing events
                    // keep their name.
                    sendAppAction(new AppAction(sessionData, AppActionType.NO_ELIGIBLE_AUDIO_DEVICE));
                    break;
                case CANNOT_ACTIVATE_EARLY_MEDIA:
                    sendAppAction(new AppAction(sessionData, AppActionType.EARLY_MEDIA_ERROR));
                    break;
                case CANNOT_SEND_IN_CALL_ACTION:
                    sendAppAction(new AppAction(sessionData, AppActionType.IN_CALL_ACTION_ERROR));
                    break;
                case CANNOT_OPEN_AUDIO:
                    sendAppAction(new AppAction(sessionData, AppActionType.OPEN_AUDIO_ERROR));
                    break;
                // Mic status
                case MIC_STATUS_MUTED:
                    sendAppAction(new AppAction(sessionData, AppActionType.MIC_STATUS_MUTED));
                    break;
                case MIC_STATUS_UNMUTED:
                    sendAppAction(new AppAction(sessionData, AppActionType.MIC_STATUS_UNMUTED));
                    break;
                // Audio routing
                case AUDIO_ROUTED_TO_SPEAKER:
                    sendAppAction(new AppAction(sessionData, AppActionType.AUDIO_ROUTED_TO_SPEAKER));
                    break;
                case AUDIO_ROUTED_TO_EARPIECE:
                    sendAppAction(new AppAction(sessionData, AppActionType.AUDIO_ROUTED_TO_EARPIECE));
                    break;
                case AUDIO_ROUTED_TO_BLUETOOTH:
                    sendAppAction(new AppAction(sessionData, AppActionType.AUDIO_ROUTED_TO_BLUETOOTH));
                    break;
                case AUDIO_DIRECTION_SEND_RECEIVE:
                    sendAppAction(new AppAction(sessionData, AppActionType.AUDIO_DIRECTION_SEND_RECEIVE));
                    break;
            }
        }
    }
    //endregion

    //region: Private
    protected void clearSipIdentifier() {
        // Delegates to the session data this state was built with, so any other holder of that
        // same object sees the identifier cleared.
        getSessionData().clearSipIdentifier();
    }
    //endregion
}
