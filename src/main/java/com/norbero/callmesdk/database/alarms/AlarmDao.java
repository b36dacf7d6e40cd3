/*
 * Declares the Room queries on the Alarms table: insert replaces a row on key conflict, while
 * delete and retrieve act on every alarm with one placeId.
 */
package com.norbero.callmesdk.database.alarms;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AlarmDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomAlarm alarm);

    @Query("DELETE FROM Alarms WHERE placeId = :placeId")
    void delete(String placeId);

    @Query("SELECT * FROM Alarms WHERE placeId = :placeId")
    List<RoomAlarm> retrieve(String placeId);
}
