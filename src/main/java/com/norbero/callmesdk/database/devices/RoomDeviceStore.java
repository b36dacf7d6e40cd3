/*
 * Adapts DeviceDao to the callback-style IDeviceStore. Each call submits one task to
 * Database.databaseExecutor, which converts between Device and RoomDevice, runs the DAO call and
 * then reports through the completion. Callbacks fire from inside that task, on whatever thread
 * the executor uses.
 */
package com.norbero.callmesdk.database.devices;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.List;

public final class RoomDeviceStore implements IDeviceStore {

    private final DeviceDao dao;

    public RoomDeviceStore(Database db) {
        this.dao = db.deviceDao();
    }

    @Override
    public void insert(ArrayList<Device> devices, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Each device is inserted in its own transaction, so after a constraint failure
                // the devices already written stay stored and the remaining ones are not tried.
                for (Device device : devices) {
                    dao.insert(RoomDevice.fromDevice(device));
                }
            } catch (SQLiteConstraintException err) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void retrieveDevices(Place place, RetrieveDevicesCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            ArrayList<Device> devices;
            try {
                List<RoomDevice> roomDevices = dao.retrieveDevices(place.getId());
                devices = RoomDevice.toDevices(roomDevices);
            } catch (Exception err) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
                return;
            }
            // Called outside the try, so an exception thrown by the callback is not turned into
            // RETRIEVE_ERROR.
            completion.onSuccess(devices);
        });
    }

    @Override
    public void delete(Place place, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                dao.delete(place.getId());
            } catch (Exception err) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
}
