/*
 * Queues the events meant for one call controller and hands them to its FSM one at a time, each on
 * a new thread. insertEvent accepts only events that isMyEvent approves, stamps them with the
 * controller id, appends them and tries to dispatch. onMessageManaged, called once the current
 * event is handled, dispatches the next one. Dispatch happens only while the FSM reports not busy,
 * so a queued event waits for the next insertEvent or onMessageManaged call.
 */
package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Controller di ogni chiamata
 */
public abstract class FsmControllerBase implements IFsmController {

    /**
     * Lista degli eventi provenienti dalla chiamata
     */
    ConcurrentLinkedDeque<CMEvent> eventQueue = new ConcurrentLinkedDeque<>();
    private final UUID callControllerId;
    protected final ILogger logger;
    protected String logTagName = "";

    public FsmControllerBase(UUID callControllerId, String logTagName) {
        this.callControllerId = callControllerId;
        this.logger = SdkLogger.getInstance();
        this.logTagName = logTagName;
    }

    @Override
    public void onMessageManaged() {
        // check pending messages
        checkQueue();
    }

    /**
     * Controlla che non ci siano eventi in coda da processare
     */
    private void checkQueue() {
        // When busy, nothing is polled and the event stays at the head of the queue.
        if (!getFsm().isBusy()) {
            CMEvent event = eventQueue.pollFirst();
            if (event != null) {
                // A separate thread lets insertEvent and onMessageManaged return without waiting
                // for the state handlers to finish.
                Thread thread = new Thread(() -> {
                    getFsm().onEvent(event);
                });
                thread.start();
            }
        }
    }

    public boolean insertEvent(CMEvent event) {
        boolean result = false;
        if (eventQueue != null) {
            try {
                if (isMyEvent(event)) {
                    // set controller uuid
                    event.setCallSessionId(callControllerId);

                    // enque action
                    eventQueue.addLast(event);
                    result = true;
                    // check queue
                    checkQueue();
                }
            } catch (IllegalStateException | NullPointerException exception) {
                // Thrown by isMyEvent or the queue; the event is not queued and result stays
                // false.
                logger.error(logTagName, "FsmControllerBase - insertEvent: error to add event in the queue " + "Event=" + event.getEventType() + " - Exception = " + exception.getMessage());
            }
        }
        // True only when the event was accepted and appended, even if it was not dispatched yet.
        return result;
    }

    /**
     * Richiede l'id univoco di questo call controller
     *
     * @return ID call controller
     */
    public UUID getCallControllerId() {
        return callControllerId;
    }

    public interface FsmControllerListener {
        void onEvent(CMEvent event);

        void onAppAction(UUID callControllerId, AppAction action);

        void onSipAction(UUID callControllerId, SipAction action);
    }

}
