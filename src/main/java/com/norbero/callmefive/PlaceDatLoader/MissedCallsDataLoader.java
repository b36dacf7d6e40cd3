/*
 * Loads a place's missed calls either by a remote refresh (update, after a capability check) or by
 * reading the SDK's stored copy (get), and passes the returned list to HistoryStatistics when one
 * is set. Each path starts its SDK call inside a task on a new single-thread executor and finishes
 * by calling the loader Completion once, false on success and true on failure.
 * RemotePlaceDataLoader and LocalPlaceDataLoader both put this loader first, so its data is
 * recorded before alarms.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.HistoryStatistics;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MissedCallsDataLoader implements IDeviceDataLoader {
    IPlace place;
    /**
     * Optional sink for loaded missed calls; when null the data is fetched but dropped, and the
     * load still reports success.
     */
    HistoryStatistics historyStatistics;


    public MissedCallsDataLoader(HistoryStatistics historyStatistics, IPlace place) {
        this.historyStatistics = historyStatistics;
        this.place = place;
    }

    @Override
    public void getFromRemote(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load missed call from remote device for place: " + place);
        // Missing capability ends the remote load as a success, with no SDK call and nothing added
        // to HistoryStatistics.
        if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS)){
            ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Missed calls loading skipped for place " + place + " for missing capabilities" );
            completion.onComplete( false );
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            long startOperations = System.currentTimeMillis();
            CallMeSdkAdapter.getSdk().getMissedCallsService().update(place, result -> {
                if (result.isSuccess()) {
                    // The list is read before the log line and handed over unchanged; no filtering
                    // or null check happens in this class.
                    ArrayList<IMissedCall> missedCalls = result.getData() ;
                    ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load missed call success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                    if(historyStatistics != null){
                        historyStatistics.addMissedCalls(place,missedCalls);
                    }
                    completion.onComplete( false);
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load missed call failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));

                    // A failed refresh adds nothing to HistoryStatistics from this call before
                    // reporting true.
                    completion.onComplete(true);
                }
            });
        });
    }

    @Override
    public void getFromLocal(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load missed call from local db for place: " + place);
        // The local path has no capability check, so the SDK get call is made for every place,
        // including ones whose device lacks missed-calls support.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            long startOperations = System.currentTimeMillis();
            // The SDK Completion is named in full because the simple name Completion here means
            // IDeviceDataLoader.Completion, inherited by this class.
            CallMeSdkAdapter.getSdk().getMissedCallsService().get(place, new com.norbero.callmesdk.interfaces.Completion<ArrayList<IMissedCall>>() {
                @Override
                public void onResult(com.norbero.callmesdk.interfaces.Completion.CallMeSDKResult<ArrayList<IMissedCall>> result) {
                    if (result.isSuccess()) {
                        ArrayList<IMissedCall> missedCalls = result.getData() ;
                        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load missed call success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                        if(historyStatistics != null){
                            historyStatistics.addMissedCalls(place,missedCalls);
                        }
                        completion.onComplete( false);
                    } else {
                        CallMeSDKError error = result.getError();
                        ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load missed call failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));
                        completion.onComplete(true);
                    }
                }
            });

        });

    }
}
