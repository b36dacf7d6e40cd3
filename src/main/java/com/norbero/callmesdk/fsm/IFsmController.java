package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.AppAction;
import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.SipAction;

import java.util.UUID;

/**
 * Controller principale della FSM
 */
public interface IFsmController {
    /**
     * Invia l'evento al controller
     *
     * @param event evento
     */
    void onCmEvent(CMEvent event);

    /**
     * Invia azione applicazione
     *
     * @param action azione applicazione
     */
    void onAppAction(AppAction action);

    /**
     * Invia azione sip
     *
     * @param action azione sip
     */
    void onSipAction(SipAction action);

    /**
     * Richiede l'id del controller
     *
     * @return uuid controller
     */
    UUID getCallControllerId();

    /**
     * To call when call controller ends the processing of current fsm event
     */
    void onMessageManaged();

    /**
     * Richiede la FSM associata al controller
     *
     * @return fsm associata al controller
     */
    IFsm getFsm();

    /**
     * Controlla se l'evento è per questo controller
     *
     * @param event evento
     * @return vero se l'evento è per questo controller
     */
    boolean isMyEvent(CMEvent event);
}
