/*
 * Runs a finite state machine whose states are integer keys mapped to state objects. Subclasses
 * fill statusMap in populateStates, which initFsm calls, and then call setInitialState, which
 * looks the key up in that map and enters it with a NULL-type event. Each onEvent hands the event
 * to the current state's onMessage and asks the transaction manager for the next key. When the key
 * changes, it calls onExit on the old state and onEnter on the new one. A busy flag is raised for
 * the whole of onEvent and has its own lock, so isBusy can be read while an event is being
 * handled.
 */
package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Base inizializzazione FSM
 */
public abstract class FsmBase implements IFsm {

    /**
     * Read on every event; if currentStateKey has no entry here, onEvent only logs a warning and
     * the event is dropped.
     */
    protected final Map<Integer, IFsmState> statusMap = new HashMap<>();
    final Object lock = new Object();
    /**
     * Kept apart from lock so isBusy and setBusy never wait for a running onEvent.
     */
    final Object busyLock = new Object();
    /**
     * Stays 0 until setInitialState runs.
     */
    protected Integer currentStateKey = 0;

    // push control
    boolean statusMachineBusy = false;

    protected final ILogger logger;

    protected String fsmLogTagName = "";

    public FsmBase(String logTagName) {
        // logger instance
        this.logger = SdkLogger.getInstance();
        this.fsmLogTagName = logTagName;
    }

    public void setBusy(boolean busy) {
        synchronized (busyLock) {
            statusMachineBusy = busy;
        }
    }

    public boolean isBusy() {
        synchronized (busyLock) {
            return statusMachineBusy;
        }
    }

    /**
     * gestisce l'evento CMEvent sulla FSM
     *
     * @param event evento CMEvent
     */
    @Override
    public void onEvent(CMEvent event) {
        // Raised before waiting on lock, so a controller polling isBusy also sees true while this
        // thread is still blocked behind another event.
        setBusy(true);
        synchronized (lock) {
            // check correct state
            if (statusMap.containsKey(currentStateKey)) {
                IFsmState curState = statusMap.get(currentStateKey);
                if (curState != null) {
                    logger.debug(fsmLogTagName, "onMessage " + "curState = " + this.getStateName(currentStateKey) + "(" + currentStateKey + ") - curEvent = " + event.getEventType());
                    curState.onMessage(event);
                    // check null transaction manager
                    if (this.getTransactionManager() != null) {
                        // evaluate returns the key it was given when no rule matches, so an
                        // unknown event in state 1 yields 1 and no exit or enter runs.
                        Integer nextStateKey = this.getTransactionManager().evaluate(currentStateKey, event);
                        // evaluate if state changes
                        if (!nextStateKey.equals(currentStateKey)) {
                            logger.debug(fsmLogTagName, "onExit " + "curState = " + this.getStateName(currentStateKey) + "(" + currentStateKey + ") - curEvent = " + event.getEventType());
                            curState.onExit(event);
                            // Updated before the lookup, so if the new key has no state object the
                            // machine still sits on that key and later events hit the
                            // unmanaged-status warning.
                            currentStateKey = nextStateKey;
                            IFsmState nextState = statusMap.get(nextStateKey);
                            if (nextState != null) {
                                logger.debug(fsmLogTagName, "onEnter " + "curState = " + this.getStateName(currentStateKey) + "(" + currentStateKey + ") - curEvent = " + event.getEventType());
                                nextState.onEnter(event);
                            } else {
                                logger.error(fsmLogTagName, "failed to onEnter " + "curState = " + this.getStateName(currentStateKey) + "(" + currentStateKey + ")" + " - is null!");
                            }
                        }
                    } else {
                        logger.error(fsmLogTagName, " transaction manager is null on status " + this.getStateName(currentStateKey) + "(" + currentStateKey + ")");
                    }
                } else {
                    logger.error(fsmLogTagName, " OnEvent null object on status " + this.getStateName(currentStateKey) + "(" + currentStateKey + ")");
                }
            } else {
                logger.warning(fsmLogTagName, " OnEvent unmanaged status " + this.getStateName(currentStateKey) + "(" + currentStateKey + ")");
            }
        }
        setBusy(false);
    }

    protected void setInitialState(Integer initialState) {
        currentStateKey = initialState;
        IFsmState curState = statusMap.get(initialState);
        if (curState != null) {
            logger.debug(fsmLogTagName, "init call status machine: " + "onEnter" + " curState = " + this.getStateName(currentStateKey) + "(" + currentStateKey + ")" + "  - curEvent = " + CMEventType.NULL);
            // No real event caused this entry, so the state receives a synthetic NULL-type event.
            curState.onEnter(new CMEvent(CMEventType.NULL));
        } else {
            logger.error(fsmLogTagName, "failed to init call status machine: unknown state " + this.getStateName(currentStateKey) + "(" + currentStateKey + ")");
        }
    }

    protected void initFsm() {
        this.populateStates();
    }
}
