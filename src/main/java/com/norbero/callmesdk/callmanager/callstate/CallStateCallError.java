/*
 * Turns the event that led into the error state into one app action, then raises RELEASE_CALL. A
 * SIP_DEPENDENCY_CALL_ERROR is classified by its reason, and any other event by its event type. An
 * unknown reason or type falls back to SERVICE_UNAVAILABLE. While in this state, every later
 * message goes to the shared unhandled-message handler.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.AppActionType;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.fsm.IFsmController;

public class CallStateCallError extends BaseCallState {

    public CallStateCallError(IFsmController callController, SessionData sessionData) {
        super(callController, sessionData, CallStateMachine.State.CallError);
    }

    /**
     * Assumes a non-null event, since its type is read without a check; exactly one app action is
     * sent per entry, followed by the release event.
     */
    @Override
    public void onEnter(CMEvent event) {

        // Error as response of Start Call
        if(event.getEventType() == CMEventType.SIP_DEPENDENCY_CALL_ERROR) {
            // Reasons from the SIP layer: each action in this switch also carries the originating
            // event type.
            switch (event.getReason()) {
                case NoResponse:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_TIMED_OUT, event.getEventType()));
                    break;
                case Declined:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_REFUSED, event.getEventType()));
                    break;
                case NotFound:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_NOT_FOUND, event.getEventType()));
                    break;
                case Busy:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_BUSY, event.getEventType()));
                    break;
                case Transferred:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALL_TRANSFERRED, event.getEventType()));
                    break;
                // For example, a reason not listed above is logged at debug level and reported as
                // SERVICE_UNAVAILABLE, together with the SIP_DEPENDENCY_CALL_ERROR type.
                default: {
                    // todo: valutare se aggiungegere altri casi
                    logger.debug("FSM_STATE", "UnhandledMessageReceived " + event.getReason());
                    sendAppAction(new AppAction(getSessionData(), AppActionType.SERVICE_UNAVAILABLE, event.getEventType()));
                }
                break;
            }
        } else {
            // Device response events map one to one to app actions and are sent without the event
            // type; only the default branch attaches it.
            switch (event.getEventType()) {
                case CALL_DEVICE_RES_BUSY:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_BUSY));
                    break;

                case CALL_DEVICE_RES_REFUSED:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_REFUSED));
                    break;

                case CALL_DEVICE_RES_TIMED_OUT:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_TIMED_OUT));
                    break;

                case CALL_DEVICE_RES_UNREACHABLE:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_UNREACHABLE));
                    break;

                case CALL_DEVICE_RES_DEVICE_NOT_FOUND:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_NOT_FOUND));
                    break;

                case CALL_DEVICE_RES_UNKNOWN_TOPOLOGICAL:
                    sendAppAction(new AppAction(getSessionData(), AppActionType.CALLEE_UNKNOWN_TOPOLOGICAL));
                    break;

                // Any other event type, for instance one that reached this state by a path not
                // listed here, is logged and reported as SERVICE_UNAVAILABLE.
                default: {
                    // todo: valutare se aggiungegere altri casi
                    logger.debug("FSM_STATE", "UnhandledMessageReceived " + event.getEventType());
                    sendAppAction(new AppAction(getSessionData(), AppActionType.SERVICE_UNAVAILABLE, event.getEventType()));
                }
                break;
            }
        }

        // Release call
        sendEvent(new CMEvent(CMEventType.RELEASE_CALL));
    }

    @Override
    public void onMessage(CMEvent message) {
        // This state reacts only through onEnter; messages arriving afterwards are passed to the
        // common handler with the current session data.
        manageUnhandledMessageReceived( getSessionData(), message );
    }

    @Override
    public void onExit(CMEvent event) {
    }
}
