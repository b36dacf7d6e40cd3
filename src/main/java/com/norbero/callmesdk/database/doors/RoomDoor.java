/*
 * Maps a configuration-read Door to a row of the Doors table and back, one field per column with
 * no conversion. Each row carries its own local key, separate from the door's id. Rows belong to a
 * place through placeId, which must match a stored RoomPlace id; deleting or re-keying that place
 * deletes or re-keys its doors.
 */
package com.norbero.callmesdk.database.doors;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.database.places.RoomPlace;
import com.norbero.callmesdk.models.configurationread.Door;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity(tableName = "Doors", indices = {@Index("placeId")},
        foreignKeys = @ForeignKey(entity = RoomPlace.class, parentColumns = "id", childColumns = "placeId",
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE))
public final class RoomDoor {
    // local key, generated on insert
    @PrimaryKey(autoGenerate = true)
    public int roomId;

    // The door's own identifier, kept as an ordinary column with no uniqueness, so the same id may
    // appear in several rows.
    public final int id;
    // Filled from Door.getName() and handed back as the Door's second constructor argument.
    public final String device_name;
    public final String device_type;
    public final String device_submodel;
    public final String device_topology;
    public final String mac;
    public final String door_name;
    public final String gate_name;

    public final String placeId;

    public RoomDoor(int id, String device_name, String device_type, String device_submodel, String device_topology, String mac, String door_name, String gate_name, String placeId) {
        this.id = id;
        this.device_name = device_name;
        this.device_type = device_type;
        this.device_submodel = device_submodel;
        this.device_topology = device_topology;
        this.mac = mac;
        this.door_name = door_name;
        this.gate_name = gate_name;
        this.placeId = placeId;
    }

    Door toDoor() {
        return new Door(
                id,
                device_name,
                device_type,
                device_submodel,
                device_topology,
                mac,
                door_name,
                gate_name,
                placeId
        );
    }

    // Keeps the order of the input; an empty list gives an empty ArrayList.
    static ArrayList<Door> toDoors(List<RoomDoor> roomDoors) {
        return roomDoors.stream()
                .map(RoomDoor::toDoor)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    // roomId is left at 0, so inserting the result always creates a new row.
    static RoomDoor fromDoor(Door door) {
        return new RoomDoor(
                door.getId(),
                door.getName(),
                door.getDeviceType(),
                door.getDeviceSubmodel(),
                door.getDeviceTopology(),
                door.getMac(),
                door.getDoorName(),
                door.getGateName(),
                door.getPlaceId()
        );
    }
}
