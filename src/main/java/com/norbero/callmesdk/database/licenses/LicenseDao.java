/*
 * Declares the SQL for the Licenses table: batch insert with replace, device-token update, deletes
 * keyed by placeId with or without attrType, reads of all rows or one placeId, and a read of
 * stored device tokens.
 */
package com.norbero.callmesdk.database.licenses;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LicenseDao {

    /**
     * REPLACE means an incoming row with the same placeId and attrType overwrites the stored one
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RoomLicense> license);
    @Query("UPDATE Licenses SET deviceToken = ? WHERE placeId = ? AND attrType = ?")
    void update(String placeId, String attrType, String newToken);
    @Query("DELETE FROM Licenses WHERE placeId = ? AND attrType = ?")
    void delete(String key, String value);
    @Query("DELETE FROM Licenses WHERE placeId = ?")
    void delete(String key);
    @Query("SELECT * FROM Licenses")
    List<RoomLicense> retrieve();
    @Query("SELECT * FROM Licenses WHERE placeId = ?")
    List<RoomLicense> retrieve(String key);

    /**
     * Skips empty and NULL tokens but keeps duplicates when several rows share one token.
     */
    @Query("SELECT deviceToken FROM Licenses " +
            "WHERE deviceToken IS NOT '' AND deviceToken IS NOT NULL")
    List<String> retrieveTokens();
}
