/*
 * Room entity for the Capabilities table, keyed by id, holding the owning place's id and the kind
 * stored as its integer value. The foreign key to the place's id cascades, so deleting a place, or
 * changing its id, deletes or updates its capability rows. The placeId index serves the per-place
 * select and delete.
 */
package com.norbero.callmesdk.database.capabilities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.database.places.RoomPlace;
import com.norbero.callmesdk.places.Capability;

@Entity(tableName = "Capabilities", indices = {@Index("placeId")},
        foreignKeys = @ForeignKey(entity = RoomPlace.class, parentColumns = "id", childColumns = "placeId",
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE))
public class RoomCapability {

    @PrimaryKey
    @NonNull
    public final String id;

    @NonNull
    public final String placeId;

    public final int kind;

    public RoomCapability(@NonNull String id, @NonNull String placeId, int kind){
        this.id = id;
        this.placeId = placeId;
        this.kind = kind;
    }

    public static RoomCapability fromCapability(Capability capability){
        return new RoomCapability(capability.getId(), capability.getPlaceId(), capability.getKind().getValue());
    }
}
