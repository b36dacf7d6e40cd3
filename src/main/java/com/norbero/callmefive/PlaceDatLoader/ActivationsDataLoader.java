/*
 * Refreshes a place's activations from the remote device through the SDK activations service and
 * reports the outcome through the loader Completion, with false meaning no error. A capability
 * check runs first on the caller's thread. Only when the place supports activations requests does
 * the SDK update call start, inside a task on a newly created single-thread executor. The result
 * data is never read here; only success or failure is passed on.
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

public class ActivationsDataLoader implements IDeviceDataLoader {
    IPlace place;


    public ActivationsDataLoader(IPlace place) {
        this.place = place;
    }

    @Override
    public void getFromRemote(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load activations from remote device for place: " + place);
        // A place without the activations capability counts as a successful load: completion gets
        // false, so a sequencing caller such as RemotePlaceDataLoader moves on instead of
        // stopping.
        if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS)){
            ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Activations loading skipped for place " + place + " for missing capabilities" );
            completion.onComplete( false );
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            long startOperations = System.currentTimeMillis();
            CallMeSdkAdapter.getSdk().getActivationsService().update(place, result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load activations success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                    completion.onComplete( false );
                } else {
                    CallMeSDKError error = result.getError();
                    // A null error is logged as the text null instead of being dereferenced;
                    // completion then gets true, which RemotePlaceDataLoader treats as a stop
                    // unless it ignores errors.
                    ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load activations failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));
                    completion.onComplete( true );
                }

            });
        });
    }

    @Override
    public void getFromLocal(final Completion completion) {
        ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Unimplemented function Load activations from local db!");

    }
}
