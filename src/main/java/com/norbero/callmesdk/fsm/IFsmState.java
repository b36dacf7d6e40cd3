package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.CMEvent;

/**
 * Interfaccia generale degli stati di una FSM
 */
public interface IFsmState {
    /**
     * Evento in ingresso allo stato
     *
     * @param event evento
     */
    void onEnter(CMEvent event);

    /**
     * Evento in uscita dallo stato
     *
     * @param event evento
     */
    void onExit(CMEvent event);

    /**
     * Evento ricevuto da applicazione o sip
     *
     * @param event evento
     */
    void onMessage(CMEvent event);
}
