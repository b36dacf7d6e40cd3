package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.CMEvent;

/**
 * Descrive l'interfaccia di una FSM
 */
public interface IFsm {

    /**
     * Definisce l'insieme degli stati in cui si articola la FSM
     */
    void populateStates();

    /**
     * Indica se la FSM è impegnata
     *
     * @return vero se la FSM è impegnata nell'esecuzione di una azione
     */
    boolean isBusy();

    /**
     * Set by onEvent around event handling; the controller reads it to decide whether to dispatch
     * the next queued event.
     */
    void setBusy(boolean busy);

    /**
     * Elabora l'evento giunto alla FSM dall'applicazione tramite CallController
     *
     * @param event evento
     */
    void onEvent(CMEvent event);

    /**
     * Richiede lo stato in base al suo valore/chiave
     *
     * @param status chiave/valore di stato
     * @return nome di stato
     */
    String getStateName(Integer status);

    /**
     * Richiede il motore di transazioni
     *
     * @return motore di transazione
     */
    IFsmTransaction getTransactionManager();

}
