/*
 * Runs the missed-calls loader and then the alarms loader against data the SDK already holds, one
 * after the other. Each loader's hasError flag is ignored: the index always advances, so the final
 * result is success once both loaders have called back.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.HistoryStatistics;
import com.norbero.callmesdk.interfaces.IPlace;

/**
 * Carica i dati di un dispositivo a partire da un insieme di DeviceDataLoader
 */
public class LocalPlaceDataLoader extends PlaceDataLoader{


    public LocalPlaceDataLoader(HistoryStatistics historyStatistics, IPlace place) {
        super(historyStatistics, place);
        loaders.add(new MissedCallsDataLoader(historyStatistics, place));
        loaders.add(new AlarmsDataLoader(historyStatistics, place));
    }

    void updateNext(){
        if (currentLoaders < loaders.size()){
            loaders.get(currentLoaders).getFromLocal(hasError -> {
                currentLoaders++;
                updateNext();
            });
        }else{
            onDataLoaded(false);
        }
    }
}
