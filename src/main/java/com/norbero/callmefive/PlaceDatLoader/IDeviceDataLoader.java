package com.norbero.callmefive.PlaceDatLoader;

/**
 * I nuovi Dati ottenuti (Eventi, Doors, Contatti ecc ..)
 * possono essere caricati in due modi:
 * - GetFromLocal
 * - GetFromRemote
 */
public interface IDeviceDataLoader{
    /**
     * Each loader must call onComplete once per load, because the place loaders only move to the
     * next step from inside it.
     */
    public interface Completion {
        /**
         * il caricamento è terminato; hasError indica un fallimento
         */
        public void onComplete(Boolean hasError);
    }
    /**
     * A missing capability must report false, so it does not stop the chain.
     */
    public void getFromRemote(final Completion completion);
    public void getFromLocal(final Completion completion);
}
