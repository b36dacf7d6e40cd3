/*
 * Room entity for the Token table, whose only column, the token string, is also the primary key.
 */
package com.norbero.callmesdk.database.pushnotifications;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Token")
public final class RoomPushToken {
    @PrimaryKey
    @NonNull
    public String token;

    RoomPushToken(@NonNull String token) {
        this.token = token;
    }
}
