/*
 * Maps a Device to one row of the Devices table and back. fromDevice flattens the device's contact
 * mode into four nullable text columns, filling only those that the mode uses. toDevice rebuilds
 * both a recall and a direct attribute object from those same columns. Each row belongs to a place
 * through placeId, which must match a stored RoomPlace id; deleting or re-keying that place
 * deletes or re-keys its devices.
 */
package com.norbero.callmesdk.database.devices;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.database.places.RoomPlace;
import com.norbero.callmesdk.models.ContactMode;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;
import com.norbero.callmesdk.models.ipercom.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The placeId index lets the per-place queries and the cascade lookups avoid scanning the whole
 * table.
 */
@Entity(tableName = "Devices", indices = {@Index("placeId")},
        foreignKeys = @ForeignKey(entity = RoomPlace.class, parentColumns = "id", childColumns = "placeId",
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE))
public final class RoomDevice {

    // 0 means the row is not yet stored; the insert turns 0 into a new key.
    @PrimaryKey(autoGenerate = true)
    public int id;
    public final String name;
    public final String type;
    public final String sip_destination;
    public final String topological_code;
    public final String vds_types;
    public final String placeId;
    public final String caller_username;

    public RoomDevice(String name, String type, String sip_destination, String topological_code, String vds_types, String placeId, String caller_username) {
        this.name = name;
        this.type = type;
        this.sip_destination = sip_destination;
        this.topological_code = topological_code;
        this.vds_types = vds_types;
        this.placeId = placeId;
        this.caller_username = caller_username;
    }

    // topological_code feeds both attribute objects, since both contact modes write it to the same
    // column.
    Device toDevice() {
        return new Device(
                name,
                Device.Typology.fromString(type),
                new RecallContactAttributes(
                        topological_code,
                        vds_types
                ),
                new DirectContactAttributes(
                        sip_destination,
                        caller_username,
                        topological_code
                ),
                placeId
        );
    }

    // Keeps the order of the input; an empty list gives an empty ArrayList.
    static ArrayList<Device> toDevices(List<RoomDevice> roomDevices) {
        return roomDevices.stream()
                .map(RoomDevice::toDevice)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    // Requires a non-null device type, since getType().getValue() is called without a check; the
    // string stored there is parsed back with Typology.fromString in toDevice.
    static RoomDevice fromDevice(Device device) {
        String caller_username = null;
        String sip_destination = null;
        String topological_code = null;
        String vds_types = null;

        // Any contact type other than DIRECT_CALL or RECALL, or none, leaves all four contact
        // columns null.
        switch (device.getContactMode() == null ? ContactMode.Type.NON_CONTACTABLE : device.getContactMode().getType()) {
            case DIRECT_CALL: {
                // The cast relies on a DIRECT_CALL mode carrying DirectContactAttributes;
                // vds_types stays null for this mode.
                DirectContactAttributes attrs = (DirectContactAttributes) device.getContactMode().getAssociatedObject();
                caller_username = attrs.caller_username;
                sip_destination = attrs.sip_destination;
                topological_code = attrs.topological_code;
                break;
            }
            case RECALL: {
                // RECALL fills only topological_code and vds_types, so the SIP destination and
                // caller username stay null.
                RecallContactAttributes attrs = (RecallContactAttributes) device.getContactMode().getAssociatedObject();
                topological_code = attrs.topological_code;
                vds_types = attrs.vds_types;
                break;
            }
        }

        return new RoomDevice(
                device.getName(),
                device.getType().getValue(),
                sip_destination,
                topological_code,
                vds_types,
                device.getPlaceId(),
                caller_username
        );
    }
}
