/*
 * Reads the devices stored for a place and returns only the cameras, sorted by name, through the
 * loader's completion.
 */
package com.norbero.callmesdk.configurationread.devices.loaders.cameras;

import com.norbero.callmesdk.database.devices.IDeviceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.internalinterfaces.ICameraLoader;
import com.norbero.callmesdk.models.ipercom.Camera;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Collectors;

public final class LocalCameraLoader implements ICameraLoader {

    private final IDeviceStore store;

    public LocalCameraLoader(IDeviceStore store) {
        this.store = store;
    }

    @Override
    public void get(Place place, Completion completion) {
        // Store failures go straight to the caller. On success the filter drops every non-camera
        // device, so a place with only contacts yields an empty list rather than an error.
        this.store.retrieveDevices(place, new IDeviceStore.RetrieveDevicesCompletion() {
            @Override
            public void onSuccess(ArrayList<Device> devices) {
                ArrayList<Camera> cameras = devices.stream()
                        .filter(Device::isCamera)
                        .sorted(Comparator.comparing(Device::getName))
                        .map(Camera::new)
                        .collect(Collectors.toCollection(ArrayList::new));
                completion.onSuccess(cameras);
            }

            @Override
            public void onFailure(InternalSDKError e) {
                completion.onFailure(e);
            }
        });
    }

    /**
     * Update is the same as get: it re-reads the store and fetches nothing new, so its result
     * changes only if the store's contents for the place have changed.
     */
    @Override
    public void update(Place place, Completion completion) {
        this.get(place, completion);
    }
}
