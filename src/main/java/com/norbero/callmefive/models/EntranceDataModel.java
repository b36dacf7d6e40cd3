/*
 * Wraps a non-null IDoor, copying its name and place id, and maps the door's capability to the
 * local Type. The id is the only mutable field and is left out of equals and hashCode.
 */
package com.norbero.callmefive.models;

import com.norbero.callmesdk.interfaces.IDoor;

import java.util.Objects;

public class EntranceDataModel {

    public enum Type {
        door, gate, both, unknown;
    }

    private final String itemTitle;
    private int id;

    private final String placeId;
    private final IDoor door;

    public EntranceDataModel(IDoor door) {
        // Rejecting null here lets getItemType and the copied fields use door without further
        // checks.
        if (door == null) {
            throw new IllegalArgumentException("Invalid parameter!");
        }
        this.door = door;
        this.itemTitle = door.getName();
        this.placeId = door.getPlaceId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntranceDataModel that = (EntranceDataModel) o;
        return Objects.equals(itemTitle, that.itemTitle) && Objects.equals(placeId, that.placeId) && Objects.equals(door, that.door);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemTitle, placeId, door);
    }

    public Type getItemType() {
        Type type = Type.unknown;
        // Any capability other than DOOR, GATE or BOTH leaves unknown; a null capability makes the
        // switch throw NullPointerException.
        switch (door.getCapability()) {
            case DOOR:
                type = Type.door;
                break;
            case GATE:
                type = Type.gate;
                break;
            case BOTH:
                type = Type.both;
                break;
            default:
                break;
        }
        return type;
    }

    public IDoor getDoor() {
        return door;
    }

    public int getId() {
        return id;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
