package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.CMEvent;

/**
 * Interfaccia all'oggetto che gestisce i cambiamenti di stato alla FSM
 */
public interface IFsmTransaction {
    void populate();

    /**
     * Must never return null, because onEvent calls equals on the result.
     */
    Integer evaluate(Integer currentState, CMEvent event);
}
