/*
 * Declares the Room operations on the Devices table, all keyed by placeId: insert or replace one
 * device row, delete every row of a place, and list a place's rows.
 */
package com.norbero.callmesdk.database.devices;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomDevice room);

    @Query("DELETE FROM Devices WHERE placeId = :placeId")
    void delete(String placeId);

    @Query("SELECT * FROM Devices WHERE placeId = :placeId")
    List<RoomDevice> retrieveDevices(String placeId);
}
