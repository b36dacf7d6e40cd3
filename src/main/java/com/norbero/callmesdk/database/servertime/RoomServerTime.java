/*
 * Maps one row of the ServerTime table, keyed by its timestamp, so two equal timestamps cannot
 * occupy two rows.
 */
package com.norbero.callmesdk.database.servertime;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ServerTime")
public final class RoomServerTime {
    @PrimaryKey
    public long timestamp;

    RoomServerTime(final long timestamp) {
        this.timestamp = timestamp;
    }
}
