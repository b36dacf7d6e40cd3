/*
 * Defines an asynchronous store for a place's devices: insert, retrieve and delete each take a
 * completion object instead of returning a value, which reports onSuccess, with the devices when
 * retrieving, or onFailure carrying an InternalSDKError.
 */
package com.norbero.callmesdk.database.devices;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IDeviceStore {

    void insert(ArrayList<Device> devices, InsertCompletion completion);

    void retrieveDevices(Place place, RetrieveDevicesCompletion completion);

    void delete(Place place, DeleteCompletion completion);

    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError err);
    }

    interface RetrieveDevicesCompletion {
        void onSuccess(ArrayList<Device> devices);
        void onFailure(InternalSDKError err);
    }

    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError err);
    }
}
