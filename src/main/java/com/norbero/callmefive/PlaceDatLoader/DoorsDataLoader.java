/*
 * Refreshes a place's doors from the remote device through the SDK doors service and maps the
 * outcome to the loader Completion, with true meaning failure. As in the sibling loaders, the
 * capability check runs synchronously and the SDK update runs inside a task on a newly created
 * single-thread executor; the result data itself is not used.
 */
package com.norbero.callmefive.PlaceDatLoader;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DoorsDataLoader implements IDeviceDataLoader {
    IPlace place;


    public DoorsDataLoader(IPlace place) {
        this.place = place;
    }

    @Override
    public void getFromRemote(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load doors from remote device for place: " + place);
        // A place lacking the doors capability completes with false at once, so it counts as a
        // successful step.
        if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_DOORS_REQUESTS)){
            ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Doors loading skipped for place " + place + " for missing capabilities" );
            completion.onComplete( false );
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            long startOperations = System.currentTimeMillis();
            CallMeSdkAdapter.getSdk().getDoorsService().update(place, result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load doors success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                    completion.onComplete( false);
                } else {
                    // The error is held as a plain Exception and logged with toString rather than
                    // a code, so the log line carries whatever text that gives; a null error is
                    // logged as null.
                    Exception error = result.getError();
                    ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load doors failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.toString()));
                    completion.onComplete(true);
                }
            });
        });
    }

    @Override
    public void getFromLocal(final Completion completion) {
        ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Unimplemented function Load doors from local db!");

    }
}
