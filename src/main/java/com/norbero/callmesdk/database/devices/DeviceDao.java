package com.norbero.callmesdk.database.devices;

import java.util.List;

/**
 * Persists and reads back device rows grouped by the place they belong to.
 */
public interface DeviceDao {

    /**
     * Inserting a row whose key matches an existing row replaces that row.
     */
    void insert(RoomDevice room);

    /**
     * Removes every device row stored for the given place.
     */
    void delete(String placeId);

    /**
     * Returns the devices stored for the place, or an empty list when there are none.
     */
    List<RoomDevice> retrieveDevices(String placeId);
}
