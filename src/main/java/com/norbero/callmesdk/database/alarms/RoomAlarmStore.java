/*
 * Implements IAlarmStore on top of AlarmDao and hands each operation to Database.databaseExecutor.
 * The outcome goes to the given completion instead of being returned. insert converts Alarm models
 * with RoomAlarm.fromAlarm, retrieve converts rows back with toAlarms, and delete removes every
 * alarm of a place by its id.
 */
package com.norbero.callmesdk.database.alarms;

import android.database.sqlite.SQLiteConstraintException;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.database.Database;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class RoomAlarmStore implements IAlarmStore {
    private final AlarmDao dao;

    public RoomAlarmStore(Database db) {
        dao = db.alarmDao();
    }

    @Override
    public void insert(ArrayList<Alarm> alarms, InsertCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try{
                // Each alarm is written in its own transaction, so when one fails, those before it
                // stay stored and the rest are not attempted.
                for (Alarm alarm : alarms) {
                    dao.insert(RoomAlarm.fromAlarm(alarm));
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
        Database.databaseExecutor.execute(() -> {
            final ArrayList<Alarm> alarms = RoomAlarm.toAlarms(dao.retrieve(place.getId()));
            completion.onSuccess(alarms);
        });
    }

    @Override
    public void delete(Place place, DeleteCompletion completion) {
        Database.databaseExecutor.execute(() -> {
            try {
                dao.delete(place.getId());
            } catch (Exception ignored) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
                return;
            }
            completion.onSuccess();
        });
    }
}
