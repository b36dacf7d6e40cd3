/*
 * Declares the Room queries for the ServerTime table: insert replaces any row with the same
 * timestamp, retrieve reads every row, and clear deletes them all.
 */
package com.norbero.callmesdk.database.servertime;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ServerTimeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomServerTime roomServerTime);

    @Query("SELECT * FROM ServerTime")
    List<RoomServerTime> retrieve();

    @Query("DELETE FROM ServerTime")
    void clear();
}
