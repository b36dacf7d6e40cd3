/*
 * Implements IMissedCallStore on the Room DAO. Each operation runs as a task on
 * Database.databaseExecutor, so the caller returns at once and the completion is invoked on the
 * executor's thread. Database exceptions are translated into InternalCommonError codes before they
 * are passed to onFailure.
 */
package com.norbero.callmesdk.database.missedcalls;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class RoomMissedCallStore implements IMissedCallStore {
    private final MissedCallDao dao;

    public RoomMissedCallStore(Database db) {
        dao = db.missedCallDao();
    }

    @Override
    public void insert(ArrayList<MissedCall> missedCalls, InsertCompletion completion) {
        // Each call is inserted in its own transaction, so with three calls and a failing second
        // one, the first stays stored and the third is never tried. Only SQLiteConstraintException
        // is caught, and it is reported as a missing foreign key, the error raised when a placeId
        // has no RoomPlace.
        Database.databaseExecutor.execute(
                () -> {
                    try {
                        for (MissedCall call : missedCalls) {
                            dao.insert(RoomMissedCall.fromMissedCall(call));
                        }
                    } catch (SQLiteConstraintException e) {
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_FOREIGN_KEY));
                        return;
                    }

                    completion.onSuccess();
                });
    }

    @Override
    public void retrieve(Place place, RetrieveCompletion completion) {
        Database.databaseExecutor.execute(
                () -> {
                    ArrayList<MissedCall> missedCalls;
                    try {
                        // Loads the rows of place.getId() and converts them to MissedCall objects;
                        // any exception becomes RETRIEVE_ERROR.
                        missedCalls = RoomMissedCall.toMissedCalls(
                                dao.retrieve(place.getId())
                        );
                    } catch (Exception e) {
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RETRIEVE_ERROR));
                        return;
                    }

                    completion.onSuccess(missedCalls);
                });
    }

    @Override
    public void delete(Place place, DeleteCompletion deleteCompletion) {
        Database.databaseExecutor.execute(
                () -> {
                    try {
                        // Removes every call stored for the place, and a place with none stored
                        // still counts as success.
                        dao.delete(place.getId());
                    } catch (Exception e) {
                        deleteCompletion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                        return;
                    }

                    deleteCompletion.onSuccess();
                });
    }

    @Override
    public void update(MissedCall missedCall, byte[] snapshot, UpdateCompletion completion) {
        Database.databaseExecutor.execute(
            () -> {
                try {
                    // The row is located by timestamp and place id, not by its generated id.
                    dao.update(snapshot, missedCall.getTimestamp().longValue(), missedCall.getPlaceId());
                } catch (Exception e) {
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
                    return;
                }

                completion.onSuccess();
            });
    }
}
