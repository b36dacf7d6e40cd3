package com.norbero.callmesdk.database.OTPToken;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Database data access object for {@link RoomOTPToken} entities
 */
@Dao
public interface OTPTokenDao {

    /**
     * Inserts an OTPToken in the storage
     */
    @Insert
    void insert(RoomOTPToken roomOTPToken);

    /**
     * Fetch the entire content from storage
     */
    @Query("SELECT * FROM OTPToken")
    List<RoomOTPToken> retrieve();

    /**
     * Drops the entire content from storage
     */
    @Query("DELETE FROM OTPToken")
    void clear();

}
