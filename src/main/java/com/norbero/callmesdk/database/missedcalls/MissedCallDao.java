/*
 * Room queries over the MissedCalls table, where delete, update and retrieve all filter by
 * placeId.
 */
package com.norbero.callmesdk.database.missedcalls;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MissedCallDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomMissedCall missedCall);

    @Query("DELETE FROM MissedCalls WHERE placeId = :placeId")
    void delete(String placeId);

    /**
     * Both ts and placeId must match, and every row sharing that pair gets the new snapshot.
     */
    @Query("UPDATE MissedCalls SET snapshot = :snapshot WHERE ts = :ts AND placeId = :placeId")
    void update(byte[] snapshot, long ts, String placeId);

    @Query("SELECT * FROM MissedCalls WHERE placeId = :placeId")
    List<RoomMissedCall> retrieve(String placeId);
}
