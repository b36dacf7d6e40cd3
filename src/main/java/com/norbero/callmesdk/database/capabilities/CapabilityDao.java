package com.norbero.callmesdk.database.capabilities;

import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;

import java.util.List;

/**
 * Data access for the Capabilities and Additionals tables; calls block and must run off the main
 * thread.
 */
public interface CapabilityDao {
    void insert(RoomCapability capability);

    void insert(List<RoomCapability> capabilities);

    /**
     * Writes the capability and its additionals as one unit.
     */
    void insertWithAdditional(RoomCapability capability, List<RoomAdditional> additionals);

    List<CapabilityAndData> retrieve(String placeId);

    void delete(String placeId);
}
