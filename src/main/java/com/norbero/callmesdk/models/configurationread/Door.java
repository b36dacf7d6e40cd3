/*
 * Immutable description of a device read from configuration, exposed through IDoor, with
 * getCapability deriving whether it controls a door, a gate, both or neither from which of
 * doorName and gateName are present. Equality compares all nine fields while hashing uses only the
 * id.
 */
package com.norbero.callmesdk.models.configurationread;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IDoor;

import java.util.Objects;

public final class Door implements IDoor
{
    private final int id;
    private final String deviceName;
    private final String deviceType;
    private final String deviceSubmodel;
    private final String deviceTopology;
    private final String mac;
    private final String doorName;
    private final String gateName;
    private final String placeId;

    public Door(int id, String deviceName, String deviceType, String deviceSubmodel, String deviceTopology, String mac, String doorName, String gateName, String placeId)
    {
        this.id = id;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceSubmodel = deviceSubmodel;
        this.deviceTopology = deviceTopology;
        this.mac = mac;
        this.doorName = doorName;
        this.gateName = gateName;
        this.placeId = placeId;
    }

    @Override
    public String getName()
    {
        // The device name is returned, or "" when it is not set.
        return TextUtils.isEmpty(this.deviceName) ? "" : this.deviceName;
    }

    /**
     * Only null counts as absent, so an empty doorName or gateName still counts as present. For
     * example, doorName "Main" with gateName null gives DOOR; both null gives UNKNOWN.
     */
    @Override
    public DoorType getCapability()
    {
        // Both names must be tested first, since either single check below would otherwise return
        // DOOR or GATE for a device that has both.
        if (this.doorName != null && this.gateName != null)
        {
            return DoorType.BOTH;
        }

        if (this.doorName != null)
        {
            return DoorType.DOOR;
        }

        if (this.gateName != null)
        {
            return DoorType.GATE;
        }

        return DoorType.UNKNOWN;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        Door that = (Door) o;
        return id == that.id &&
               Objects.equals(deviceName, that.deviceName) &&
               Objects.equals(deviceType, that.deviceType) &&
               Objects.equals(deviceSubmodel, that.deviceSubmodel) &&
               Objects.equals(deviceTopology, that.deviceTopology) &&
               Objects.equals(mac, that.mac) &&
               Objects.equals(doorName, that.doorName) &&
               Objects.equals(gateName, that.gateName) &&
               Objects.equals(placeId, that.placeId);
    }

    @Override
    public int hashCode()
    {
        // Only id is hashed, which is still consistent with equals because equal doors always
        // share an id.
        return Objects.hash(id);
    }

    public String getDeviceSubmodel()
    {
        return deviceSubmodel;
    }

    public String getDeviceTopology()
    {
        return deviceTopology;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getDoorName()
    {
        return doorName;
    }

    public String getGateName()
    {
        return gateName;
    }

    @Override
    public int getId()
    {
        return id;
    }

    public String getMac()
    {
        return mac;
    }

    @Override
    public String getPlaceId()
    {
        return placeId;
    }
}
