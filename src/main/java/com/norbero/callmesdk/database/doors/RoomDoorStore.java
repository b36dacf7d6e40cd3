/*
 * Adapts DoorDao to the callback-style IDoorStore. Each call submits one task to
 * Database.databaseExecutor that converts between Door and RoomDoor, runs the DAO call and reports
 * through the completion from inside that task, on whatever thread the executor uses.
 */
package com.norbero.callmesdk.database.doors;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.List;

public final class RoomDoorStore implements IDoorStore {

    private final DoorDao dao;

    public RoomDoorStore(Database db) {
        this.dao = db.doorDao();
    }

    @Override
    public void insert(ArrayList<Door> doors, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // Each door is inserted in its own transaction; after a constraint failure, the
                // doors already inserted remain and later ones are not tried.
                for (Door door : doors) {
                    dao.insert(RoomDoor.fromDoor(door));
                }
            } catch (SQLiteConstraintException err) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                return;
            }
            completion.onSuccess();
        });
    }

    @Override
    public void retrieve(Place place, RetrieveCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            List<RoomDoor> roomDoors = dao.retrieve(place.getId());
            ArrayList<Door> doors = RoomDoor.toDoors(roomDoors);
            completion.onSuccess(doors);
        });
    }

    @Override
    public void delete(Place place, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                // A null place also lands in the catch, because getId is called inside the try,
                // and is reported as DELETE_ERROR.
                dao.delete(place.getId());
            } catch (Exception err) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
}
