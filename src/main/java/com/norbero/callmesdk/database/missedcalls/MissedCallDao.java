package com.norbero.callmesdk.database.missedcalls;

import java.util.List;

/**
 * Data access for the MissedCalls table, keyed for lookup and removal by placeId.
 */
public interface MissedCallDao {
    void insert(RoomMissedCall missedCall);

    void delete(String placeId);

    void update(byte[] snapshot, long ts, String placeId);

    List<RoomMissedCall> retrieve(String placeId);
}
