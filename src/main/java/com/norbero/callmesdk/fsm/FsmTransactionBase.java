package com.norbero.callmesdk.fsm;

import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe base rappresentativa del cambiamento di uno stato FSM
 */
public abstract class FsmTransactionBase implements IFsmTransaction {
    // list
    protected List<Transaction> transactions = new ArrayList<>();

    /**
     * populate runs from the base constructor, before subclass field initialisers, so it must not
     * rely on subclass fields.
     */
    public FsmTransactionBase() {
        this.populate();
    }

    /**
     * One row of the transition table: in curState, an event of eventType moves the machine to
     * nextState.
     */
    public static class Transaction {
        Integer curState;
        CMEventType eventType;
        Integer nextState;

        /**
         * @param curState  Stato corrente al quale è trattata una transizione
         * @param eventType Tipo di evento che indica cambio stato
         * @param nexState  Stato successivo
         */
        public Transaction(Integer curState, CMEventType eventType, Integer nexState) {
            this.curState = curState;
            this.eventType = eventType;
            this.nextState = nexState;
        }

        /**
         * Stato corrente al quale è trattata una transizione
         *
         * @return stato corrente
         */
        public Integer getCurState() {
            return curState;
        }

        /**
         * Tipo di evento che indica cambio stato
         *
         * @return evento
         */
        public CMEventType getEventType() {
            return eventType;
        }

        /**
         * Stato successivo
         *
         * @return ritorna il prossimo stato in cui effettuare la transazione
         */
        public Integer getNextState() {
            return nextState;
        }
    }

    /**
     * Valuta la transazione dello stato in base all'evento di input
     *
     * @param event evento di riferimento
     * @return ritorna il valore del prossimo stato
     */
    @Override
    public Integer evaluate(Integer curState, CMEvent event) {
        // Defaults to the current state, so an unmatched event leaves the state unchanged.
        Integer result = curState;
        for (Transaction t : transactions) {
            // The first matching row wins; later duplicates for the same state and event are
            // ignored. A null curState in a row throws here.
            if (t.getCurState().equals(curState) && t.getEventType() == event.getEventType()) {
                result = t.getNextState();
                break;
            }
        }
        return result;
    }
}
