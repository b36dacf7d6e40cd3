package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stato FSM base
 */
public abstract class FsmStateBase implements IFsmState {
    // key status
    protected final Integer stateKey;
    // controller
    protected IFsmController controller;
    // logger
    protected final ILogger logger;
    // timers
    protected Map<String, Timer> timersMap = new HashMap<>();

    /**
     * controller may be null; every send method then only logs a warning instead of dispatching.
     */
    public FsmStateBase(IFsmController controller, Integer status) {
        this.stateKey = status;
        // logger instance
        this.logger = SdkLogger.getInstance();
        this.controller = controller;
    }

    /**
     * Invia un'azione sip
     *
     * @param action azione sip
     */
    protected void sendSipAction(SipAction action) {
        logger.debug("FSM_STATE", "Send sip action " + action.getAction().toString() + " to sip uri: " + action.getCallIdentifier().remoteUri);
        if (controller != null) {
            // set controller id for callId
            action.setCallControllerId(controller.getCallControllerId());
            controller.onSipAction(action);
        } else {
            logger.warning("FSM_STATE", "Failed to send sip action " + action.getAction().toString() + " to sip uri: " + action.getCallIdentifier().remoteUri + " - the controller is null!");
        }
    }

    /**
     * Invia un'azione all'applicazione
     *
     * @param action azione applicazione
     */
    protected void sendAppAction(AppAction action) {
        logger.debug("FSM_STATE", "[SENDAPPACTION] " + "Send app action " + action.getType().toString());
        if (controller != null) {
            controller.onAppAction(action);
        } else {
            logger.warning("FSM_STATE", "[SENDAPPACTION] " + "Failed to send app action " + action.getType().toString() + " - the callController is null!");
        }
    }

    /**
     * Invia un evento al controller
     *
     * @param event evento
     */
    public void sendEvent(CMEvent event) {
        logger.debug("FSM_STATE", "Send event, action:" + event.getAction());
        if (controller != null) {
            // set controller id for event
            event.setCallControllerId(controller.getCallControllerId());
            controller.onCmEvent(event);
        } else {
            logger.warning("FSM_STATE", "Send event, action:" + event.getAction() + " - the callController is null!");
        }
    }

    /**
     * @param event evento broadcast
     */
    protected void sendBroadcastEvent(CMEvent event) {
        logger.debug("FSM_STATE", "Send broadcast event, action:" + event.getAction());
        if (controller != null) {
            // Clearing the session id marks the event as not tied to a single call.
            event.setCallSessionId(null);
            controller.onCmEvent(event);
        } else {
            logger.warning("FSM_STATE", "Send broadcast event, action:" + event.getAction() + " - the callController is null!");
        }
    }

    /**
     * Crea timer task
     *
     * @param event   evento
     * @param timerId id timer uuid + event
     * @return timer task
     */
    private TimerTask createTimerTask(final CMEvent event, final String timerId) {
        // Runs on the Timer's own thread, not the FSM thread.
        return new TimerTask() {
            @Override
            public void run() {
                // ensure one shoot
                clearTimer(timerId);
                //send event
                sendEvent(event);
            }
        };
    }

    /**
     * Inizia timer
     *
     * @param event    evento da lanciare a scadenza
     * @param duration durata del timer
     * @return id timer
     */
    protected String startTimer(CMEvent event, long duration) {
        // Stays empty when there is no controller or id; nothing is scheduled and clearTimer on ""
        // does nothing.
        String timerId = "";
        if (controller != null && controller.getCallControllerId() != null) {
            // create timer id
            timerId = controller.getCallControllerId().toString() + event.getEventType();
            // cancel any pending timer with the same id before restarting it
            clearTimer(timerId);
            // create timer
            Timer timer = new Timer();
            // add timer to map
            this.timersMap.put(timerId, timer);
            // set timer task
            timer.schedule(createTimerTask(event, timerId), duration);
        }
        // return key
        return timerId;
    }

    /**
     * Stoppa ed elimina un timer, impedendo l'invio dell'evento
     *
     * @param timerId id timer da stoppare
     */
    protected void clearTimer(String timerId) {
        // timersMap is a plain HashMap touched from timer threads and the FSM thread without
        // locking.
        if (this.timersMap.containsKey(timerId)) {
            Timer timer = timersMap.get(timerId);
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            //clean timer from list
            this.timersMap.remove(timerId);
        }
    }
}
