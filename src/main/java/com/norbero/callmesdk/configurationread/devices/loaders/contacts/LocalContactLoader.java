/*
 * Reads a place's devices from the device store and turns those marked as contacts into Contact
 * objects, forwarding store errors to the caller unchanged. Updating is the same store read, so
 * this loader never fetches anything remote.
 */
package com.norbero.callmesdk.configurationread.devices.loaders.contacts;

import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.internalinterfaces.IContactLoader;
import com.norbero.callmesdk.models.ipercom.Contact;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class LocalContactLoader implements IContactLoader {

    private final IDeviceStore store;

    public LocalContactLoader(IDeviceStore store) {
        this.store = store;
    }

    @Override
    public void get(Place place, Completion listener) {
        store.retrieveDevices(place,
                new IDeviceStore.RetrieveDevicesCompletion() {
                    @Override
                    public void onSuccess(ArrayList<Device> devices) {
                        // Filtering happens after the store read, so non-contact devices are
                        // loaded and then dropped; an empty store result gives an empty success
                        // list.
                        listener.onSuccess(devices.stream()
                                .filter(Device::isContact)
                                .map(Contact::new)
                                .collect(Collectors.toCollection(ArrayList::new)));
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * Delegates to get with the same listener, so update and get report identical results.
     */
    @Override
    public void update(Place place, Completion listener) {
        get(place, listener);
    }
}
