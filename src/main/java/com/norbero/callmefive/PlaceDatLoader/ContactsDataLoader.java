/*
 * Triggers a remote refresh of a place's contacts via the SDK contacts service and turns its
 * result into the loader Completion flag, false on success and true on failure. The work is split
 * between a synchronous capability check and an asynchronous SDK update started on a fresh
 * single-thread executor; no contact data is kept or forwarded.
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

public class ContactsDataLoader implements IDeviceDataLoader {
    IPlace place;


    public ContactsDataLoader(IPlace place) {
        this.place = place;
    }

    @Override
    public void getFromRemote(final Completion completion) {
        ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load contacts from remote device for place: " + place);
        // Skipping for a missing capability still calls completion with false, so in
        // RemotePlaceDataLoader the sequence does not end here even when ignoreError is false.
        if(!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS)){
            ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Contacts loading skipped for place " + place + " for missing capabilities" );
            completion.onComplete( false );
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // startOperations is captured inside the task, so the elapsed time logged in either
            // branch runs from when the executor starts the task until the SDK callback fires.
            long startOperations = System.currentTimeMillis();
            CallMeSdkAdapter.getSdk().getContactsService().update(place, result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug("PLACE_DATA_LOADER","Load contacts success! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms");
                    completion.onComplete(false);
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Load contacts failed! place: " + place + " in " + (System.currentTimeMillis() - startOperations) + " ms error: " + (error == null ? "null" : error.getCode()));
                    completion.onComplete( true );
                }
            });
        });
    }

    @Override
    public void getFromLocal(final Completion completion) {
        ClientLogger.getLogger().warning("PLACE_DATA_LOADER","Unimplemented function Load contacts from local db!");

    }
}
