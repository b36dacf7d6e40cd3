package com.norbero.callmesdk.database.servertime;

public final class RoomServerTime {
    public long timestamp;

    /**
     * Package-private, so rows are made only by the store and the DAO; the public timestamp is
     * written straight into the ServerTime column.
     */
    RoomServerTime(final long timestamp) {
        this.timestamp = timestamp;
    }
}
