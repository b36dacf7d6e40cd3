/*
 * Declares the Room operations on the Doors table, keyed by placeId: insert or replace one door
 * row, delete all doors of a place, and read a place's doors.
 */
package com.norbero.callmesdk.database.doors;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DoorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomDoor door);

    @Query("DELETE FROM Doors WHERE placeId = :placeId")
    void delete(String placeId);

    @Query("SELECT * FROM Doors WHERE placeId = :placeId")
    List<RoomDoor> retrieve(String placeId);
}
