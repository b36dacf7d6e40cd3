package com.norbero.callmesdk.database.capabilities;

import com.norbero.callmesdk.places.Capability;

/**
 * Row form of a capability; kind holds the numeric value of ICapability.Kind.
 */
public class RoomCapability {

    public final String id;

    public final String placeId;

    public final int kind;

    public RoomCapability(String id, String placeId, int kind){
        this.id = id;
        this.placeId = placeId;
        this.kind = kind;
    }

    public static RoomCapability fromCapability(Capability capability){
        // Throws NullPointerException if the capability has no kind.
        return new RoomCapability(capability.getId(), capability.getPlaceId(), capability.getKind().getValue());
    }
}
