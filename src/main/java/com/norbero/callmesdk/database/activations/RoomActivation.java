/*
 * Room entity for the Activations table that converts to and from the Activation model. Its
 * database key roomId is separate from the activation's own id and never leaves this class.
 */
package com.norbero.callmesdk.database.activations;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.models.configurationread.Activation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity(tableName = "Activations")
public final class RoomActivation {
    /**
     * Left at 0 by the constructor so the DAO's insert lets SQLite assign it; the read path fills
     * it in from the row.
     */
    @PrimaryKey(autoGenerate = true)
    public int roomId;
    public final int id;
    public final String name;
    public final String trigger;
    public final String placeId;

    public RoomActivation(int id, String name, String trigger, String placeId) {
        this.id = id;
        this.name = name;
        this.trigger = trigger;
        this.placeId = placeId;
    }

    /**
     * roomId is dropped, so the Activation carries only its id, name, trigger and placeId.
     */
    Activation toActivation() {
        return new Activation(this.id, this.name, this.trigger, this.placeId);
    }

    static ArrayList<Activation> toActivations(List<RoomActivation> roomActivations) {
        return roomActivations.stream()
                .map(RoomActivation::toActivation)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * The new entity has roomId 0, so each insert of it adds a fresh row rather than replacing an
     * existing one.
     */
    static RoomActivation fromActivation(Activation a) {
        return new RoomActivation(a.getId(), a.getName(), a.getTrigger(), a.getPlaceId());
    }

}
