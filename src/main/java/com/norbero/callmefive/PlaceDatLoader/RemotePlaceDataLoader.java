/*
 * Refreshes all six kinds of place data from the remote device in a fixed order: missed calls,
 * alarms, cameras, contacts, activations, doors. Each loader's callback either stops the run with
 * a failure or advances currentLoaders and recurses into updateNext.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.HistoryStatistics;
import com.norbero.callmesdk.interfaces.IPlace;

/**
 * Carica i dati di un dispositivo a partire da un insieme di DeviceDataLoader
 */
public class RemotePlaceDataLoader extends PlaceDataLoader{
    boolean ignoreError;

    public RemotePlaceDataLoader(HistoryStatistics historyStatistics,IPlace place , boolean ignoreError) {
        super(historyStatistics,place);
        this.ignoreError = ignoreError;
        loaders.add(new MissedCallsDataLoader(historyStatistics,place));
        loaders.add(new AlarmsDataLoader(historyStatistics,place));
        loaders.add(new CamerasDataLoader(place));
        loaders.add(new ContactsDataLoader(place));
        loaders.add(new ActivationsDataLoader(place));
        loaders.add(new DoorsDataLoader(place));
    }

    void updateNext(){
        if (currentLoaders < loaders.size()){
            loaders.get(currentLoaders).getFromRemote(hasError -> {
                // With ignoreError false, the first failing loader ends the run and later loaders
                // never start; with true, every loader runs and the result is success. Example: if
                // alarms fails with ignoreError false, cameras never starts.
                if (hasError && !ignoreError){
                    onDataLoaded(true);
                }else{
                    currentLoaders++;
                    updateNext();
                }
            });
        }else{
            onDataLoaded(false);
        }
    }

}
