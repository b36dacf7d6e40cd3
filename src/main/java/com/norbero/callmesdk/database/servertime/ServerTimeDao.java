package com.norbero.callmesdk.database.servertime;

import java.util.List;

/**
 * Implemented on SQLite through Room; none of these methods may be called on a thread that is
 * suspending a transaction.
 */
public interface ServerTimeDao {
    void insert(RoomServerTime roomServerTime);

    List<RoomServerTime> retrieve();

    void clear();
}
