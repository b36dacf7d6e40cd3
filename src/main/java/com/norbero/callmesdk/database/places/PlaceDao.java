/*
 * Declares the Room queries for the Places table. Reads return PlaceAndData bundles within a
 * single transaction, and inserts replace any row with the same id. Deletes and updates return the
 * number of affected rows, and clear empties the table. Updates pass PlaceUpdate against the
 * RoomPlace entity, so only its columns are written while model, channel and installation name
 * stay as stored.
 */
package com.norbero.callmesdk.database.places;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface PlaceDao {

    @Transaction
    @Query("SELECT * FROM Places")
    List<PlaceAndData> retrieve();

    @Transaction
    @Query("SELECT * FROM Places WHERE channelId = :channelId")
    List<PlaceAndData> retrieveByChannelId(String channelId);

    /**
     * Room returns null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM Places WHERE id = :id")
    PlaceAndData retrieveById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomPlace place);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ArrayList<RoomPlace> places);

    @Delete
    int delete(RoomPlace place);

    @Delete
    int delete(ArrayList<RoomPlace> places);

    @Update(entity = RoomPlace.class, onConflict = OnConflictStrategy.ABORT)
    int update(PlaceUpdate update);

    @Update(entity = RoomPlace.class, onConflict = OnConflictStrategy.ABORT)
    int update(ArrayList<PlaceUpdate> updates);

    @Query("DELETE FROM Places")
    void clear();
}
