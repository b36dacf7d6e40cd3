/*
 * Room DAO over the Token table: insert aborts on a duplicate primary key, retrieve returns every
 * row, and delete empties the table.
 */
package com.norbero.callmesdk.database.pushnotifications;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PushTokenDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(RoomPushToken roomPushToken);

    @Query("SELECT * FROM Token")
    List<RoomPushToken> retrieve();

    @Query("DELETE FROM Token")
    void delete();
}
