/*
 * Loads a place's alarms either by asking the remote device to refresh them (update) or by reading
 * what the SDK already holds (get), then hands the returned list to HistoryStatistics when one was
 * given. Both paths run the SDK call inside a task on a new single-thread executor and end by
 * calling the loader Completion once, with false for success and true for failure. Only the remote
 * path checks the alarms capability first; the local path calls the SDK regardless.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.HistoryStatistics;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlarmsDataLoader implements IDeviceDataLoader {
    IPlace place;
    /**
     * May be null; both load paths then skip recording alarms but still report success.
     */
    HistoryStatistics historyStatistics;


    public AlarmsDataLoader(HistoryStatistics historyStatistics, IPlace place) {
        this.historyStatistics = historyStatistics;
        this.place = place;
    }

    @Override
    public void getFromRemote(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load alarms from remote device for place: " + place);
        // Missing capability is reported as success without data, so callers continuing through a
        // loader list do not stop here, and HistoryStatistics is left unchanged.
        if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_ALARMS_REQUESTS)){
            ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Alarms loading skipped for place " + place + " for missing capabilities" );
            completion.onComplete( false );
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // Timing starts when the task runs, so the logged milliseconds cover the SDK call up
            // to its callback, not time spent queued.
            long startOperations = System.currentTimeMillis();
            CallMeSdkAdapter.getSdk().getAlarmsService().update(place, result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load alarms success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                    // The list is passed on exactly as returned, with no null or empty check in
                    // this class.
                    ArrayList<IAlarm> alarms = result.getData();
                    if(historyStatistics != null){
                        historyStatistics.addAlarms(place,alarms);
                    }
                    completion.onComplete( false );
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load alarms failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));

                    completion.onComplete( true );
                }

            });
        });
    }

    @Override
    public void getFromLocal(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load alarms from local db for place: " + place);
        // Unlike getFromRemote, no capability check guards this path, so the SDK get call is made
        // for every place.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            long startOperations = System.currentTimeMillis();
            // The SDK's own Completion type is written out in full because the simple name
            // Completion here means IDeviceDataLoader.Completion, which this class inherits.
            CallMeSdkAdapter.getSdk().getAlarmsService().get(place, new com.norbero.callmesdk.interfaces.Completion<ArrayList<IAlarm>>() {
                @Override
                public void onResult(com.norbero.callmesdk.interfaces.Completion.CallMeSDKResult<ArrayList<IAlarm>> result) {
                    if (result.isSuccess()) {
                        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load alarms success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                        ArrayList<IAlarm> alarms = result.getData();
                        if(historyStatistics != null){
                            historyStatistics.addAlarms(place,alarms);
                        }
                        completion.onComplete( false );
                    } else {
                        CallMeSDKError error = result.getError();
                        ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load alarms failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));
                        completion.onComplete( true );
                    }
                }
            });

        });

    }
}
