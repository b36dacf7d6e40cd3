/*
 * Pairs one stored capability row with its stored additional rows and converts in both directions
 * between that pair and the domain Capability. The DAO fills instances when it reads a place's
 * capabilities, and the store builds them before writing. toCapability turns the stored integer
 * kind back into a Kind and passes each RoomAdditional through toAdditional, so either step can
 * raise InternalSDKError to the caller.
 */
package com.norbero.callmesdk.database.capabilities;

import com.norbero.callmesdk.database.capabilities.additionals.RoomAdditional;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.places.Capability;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class CapabilityAndData {

    public final RoomCapability roomCapability;

    public final List<RoomAdditional> additionals;

    public CapabilityAndData(RoomCapability roomCapability, List<RoomAdditional> additionals){
        this.roomCapability = roomCapability;
        this.additionals = additionals;
    }

    public Capability toCapability() throws InternalSDKError {
        return new Capability(ICapability.Kind.fromValue(roomCapability.kind), mapToAdditionals(), roomCapability.placeId);
    }

    /**
     * Collects into a HashSet, so additionals that are equal by their equals method appear only
     * once in the result; an empty list gives an empty set.
     */
    private Set<Capability.Additional> mapToAdditionals() throws InternalSDKError{
        var additionalSet = new HashSet<Capability.Additional>();
        for (RoomAdditional additional : additionals){
            additionalSet.add(additional.toAdditional()) ;
        }
        return additionalSet;
    }

    public static CapabilityAndData fromCapability(Capability capability){
        RoomCapability capabilityInternal = RoomCapability.fromCapability(capability);
       List<RoomAdditional> additionalsInternal = RoomAdditional.fromAdditionals(capability.getAdditionals(), capability.getId());
       return new CapabilityAndData(capabilityInternal, additionalsInternal);
    }

    public static ArrayList<CapabilityAndData> fromCapabilities(Set<Capability> capabilities){
        return capabilities.stream().map(CapabilityAndData::fromCapability).collect(Collectors.toCollection(ArrayList::new));
    }
}
