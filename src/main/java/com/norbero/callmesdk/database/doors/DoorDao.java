package com.norbero.callmesdk.database.doors;

import java.util.List;

/**
 * Persists and reads back door rows grouped by the place they belong to.
 */
public interface DoorDao {
    /**
     * Inserting a row whose roomId matches an existing row replaces that row.
     */
    void insert(RoomDoor door);

    /**
     * Removes every door row stored for the given place.
     */
    void delete(String placeId);

    /**
     * Returns the doors stored for the place, or an empty list when there are none.
     */
    List<RoomDoor> retrieve(String placeId);
}
