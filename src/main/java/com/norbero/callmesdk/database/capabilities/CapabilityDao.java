/*
 * Declares the Room operations on the Capabilities table. Inserts replace any row with the same
 * primary key, and insertWithAdditional writes a capability and its additional rows in one
 * transaction. retrieve returns each row of a place together with its additionals, and delete
 * removes every capability row of a place.
 */
package com.norbero.callmesdk.database.capabilities;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;

import java.util.List;

@Dao
public interface CapabilityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomCapability capability);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RoomCapability> capabilities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWithAdditional(RoomCapability capability, List<RoomAdditional> additionals);

    @Transaction
    @Query("SELECT * FROM Capabilities WHERE placeId = :placeId")
    List<CapabilityAndData> retrieve(String placeId);

    @Query("DELETE FROM Capabilities WHERE placeId = :placeId")
    void delete(String placeId);
}
