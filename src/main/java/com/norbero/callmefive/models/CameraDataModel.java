/*
 * Mutable holder linking a camera and a place to an item that has its own id, a father id,
 * isFather and hasChild flags and a name. equals and hashCode compare the name, both flags,
 * placeId, place and camera, but leave out idItem and idFatherItem. Two objects that differ only
 * in their ids therefore count as equal.
 */
package com.norbero.callmefive.models;

import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.Objects;

public class CameraDataModel {

    private long idItem;
    private long idFatherItem;

    private String itemName;
    private boolean isFather;
    private boolean hasChild;
    private String placeId;

    private IPlace place;
    private ICamera camera;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CameraDataModel that = (CameraDataModel) o;
        // Objects.equals allows null fields; changing a compared field after the object is used as
        // a hash key makes it unfindable there.
        return isFather == that.isFather && hasChild == that.hasChild && Objects.equals(itemName, that.itemName) && Objects.equals(placeId, that.placeId) && Objects.equals(place, that.place) && Objects.equals(camera, that.camera);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent.
        return Objects.hash(itemName, isFather, hasChild, placeId, place, camera);
    }

    public ICamera getCamera() {
        return camera;
    }

    public long getIdFatherItem() {
        return idFatherItem;
    }

    public long getIdItem() {
        return idItem;
    }

    public String getItemName() {
        return itemName;
    }

    public IPlace getPlace() {
        return place;
    }

    public String getPlaceId() {
        return placeId;
    }

    public boolean isFather() {
        return isFather;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setCamera(ICamera camera) {
        this.camera = camera;
    }

    public void setFather(boolean father) {
        isFather = father;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setIdFatherItem(long idFatherItem) {
        this.idFatherItem = idFatherItem;
    }

    public void setIdItem(long idItem) {
        this.idItem = idItem;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPlace(IPlace place) {
        this.place = place;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
