/*
 * Replaces the stored devices of a place in two chained asynchronous store calls: first a delete
 * for the place, then an insert of the new list. The outcome is reported once through the caller's
 * completion.
 */
package com.norbero.callmesdk.configurationread.devices;

import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.internalinterfaces.IDeviceSaver;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class LocalDeviceSaver implements IDeviceSaver {

    private final IDeviceStore store;

    public LocalDeviceSaver(IDeviceStore store) {
        this.store = store;
    }

    @Override
    public void insert(ArrayList<Device> devices, Place place, Completion completion) {
        // Insert runs only after the delete succeeds, and a delete failure skips the insert. An
        // insert failure is reported after the delete has already succeeded, and nothing here
        // restores the previous entries.
        this.store.delete(place, new IDeviceStore.DeleteCompletion() {
            @Override
            public void onSuccess() {
                store.insert(devices, new IDeviceStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(InternalSDKError e) {
                        completion.onFailure(e);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError e) {
                completion.onFailure(e);
            }
        });

    }
}
