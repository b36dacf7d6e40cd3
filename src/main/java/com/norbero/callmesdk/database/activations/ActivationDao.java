/*
 * Room DAO for the Activations table: inserts one activation, replacing on conflict, and reads or
 * deletes all activations of one placeId.
 */
package com.norbero.callmesdk.database.activations;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ActivationDao {
    /**
     * With REPLACE, a row that collides on a key is removed and the new one is written in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomActivation activation);

    @Query("SELECT * FROM Activations WHERE placeId = :placeId")
    List<RoomActivation> retrieve(String placeId);

    @Query("DELETE FROM Activations WHERE placeId = :placeId")
    void delete(String placeId);
}
