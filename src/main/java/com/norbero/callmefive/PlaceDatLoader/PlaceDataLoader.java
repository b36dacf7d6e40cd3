/*
 * Base for running a fixed list of device data loaders in sequence for one place and reporting a
 * single outcome. Subclasses fill loaders in their constructors and implement updateNext, which
 * walks the list using currentLoaders as the index and calls onDataLoaded when done. update stores
 * the caller's Completion, which onDataLoaded later uses.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.HistoryStatistics;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Carica i dati di un dispositivo a partire da un insieme di DeviceDataLoader
 */
public abstract class PlaceDataLoader {
    List<IDeviceDataLoader> loaders = new ArrayList<>();
    Completion completion;
    long startOperations = 0;
    int currentLoaders = 0;
    IPlace place;
    HistoryStatistics historyStatistics;

    public PlaceDataLoader(HistoryStatistics historyStatistics,IPlace place) {
        this.place = place;
        this.historyStatistics = historyStatistics;
    }

    public interface Completion {
        /**
         * il dispositivo ha fornito i dati
         */
        public void onSuccess();
        public void onFailure(Error error);
    }
    public enum Error{
        GENERIC_ERROR,
        INVALID_TIME;
    }

    public void update(final Completion completion) {
        this.completion = completion;
        // With a null place no loader runs and the caller gets GENERIC_ERROR straight away.
        if (place != null) {
            ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Start Update all data for place:" + place.getName() + "(" + place.getId() + ")");
            startOperations = System.currentTimeMillis();
            updateNext();
        }else{
            ClientLogger.getLogger().error("PLACE_DATA_LOADER","Failed to Start Update all data. The place is null!");
            this.completion.onFailure(Error.GENERIC_ERROR);
        }
    }
    /**
     * failed true always maps to GENERIC_ERROR; INVALID_TIME is not produced here.
     */
    void onDataLoaded(boolean failed){
        if (failed){
            completion.onFailure(Error.GENERIC_ERROR);
        }else{
            completion.onSuccess();
        }
    }
    abstract void updateNext();
}
