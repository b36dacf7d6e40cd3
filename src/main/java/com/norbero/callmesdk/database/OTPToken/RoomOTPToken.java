package com.norbero.callmesdk.database.OTPToken;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Entity representing an OTPToken object when it is stored in the database.
 */
@Entity(tableName = "OTPToken")
public final class RoomOTPToken {

    /**
     * The token itself is the key, so the same value can be stored only once.
     */
    @PrimaryKey
    @NonNull
    public String token;

    RoomOTPToken(@NonNull String token) {
        this.token = token;
    }

}
