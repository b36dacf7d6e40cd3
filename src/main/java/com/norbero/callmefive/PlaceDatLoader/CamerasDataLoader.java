/*
 * Asks the remote device, through the SDK cameras service, to refresh a place's cameras and
 * reports only success or failure via the loader Completion; the returned data is not read here.
 * The capability check and early return happen synchronously on the caller's thread, while the SDK
 * update runs inside a task on a newly created single-thread executor.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CamerasDataLoader implements IDeviceDataLoader {
    IPlace place;


    public CamerasDataLoader(IPlace place) {
        this.place = place;
    }

    @Override
    public void getFromRemote(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load cameras from remote device for place: " + place);
        // Without the cameras capability the load is treated as done without error, so a remote
        // sequence continues with the next loader immediately, on this same call stack.
        if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS)){
            ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Cameras loading skipped for place " + place + " for missing capabilities" );
            completion.onComplete( false );
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            long startOperations = System.currentTimeMillis();
            CallMeSdkAdapter.getSdk().getCamerasService().update(place, result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load cameras success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                    completion.onComplete( false );
                } else {
                    CallMeSDKError error = result.getError();
                    // error.getCode() is only reached for a non-null error; otherwise the
                    // conditional logs null. Completion true signals failure.
                    ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load cameras failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));
                    completion.onComplete( true );
                }
            });

        });
    }

    @Override
    public void getFromLocal(final Completion completion) {
        ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Unimplemented function Load alarms from local db!");

    }
}
