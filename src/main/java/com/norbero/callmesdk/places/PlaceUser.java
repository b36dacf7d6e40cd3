/*
 * Holds one user linked to a place, read from JSON with Gson field names, plus a channel ID that
 * is set after construction. The getters turn a null or empty name or surname into "", and a null
 * or empty relation into UNKNOWN. equals and hashCode, though, compare the raw stored fields.
 */
package com.norbero.callmesdk.places;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceUser;

import java.io.Serializable;
import java.util.Objects;

public final class PlaceUser implements IPlaceUser, Serializable {

    private final String name;
    private final String surname;
    /**
     * The JSON key relation_type fills relation, and userid fills id.
     */
    @SerializedName("relation_type")
    private final String relation;
    @SerializedName("userid")
    private final String id;
    /**
     * Not final and not set by the constructor; it is filled later through setChannelID and takes
     * part in equals and hashCode.
     */
    private String channelID;

    public PlaceUser(String name, String surname, String relation, String id) {
        this.name = name;
        this.surname = surname;
        this.relation = relation;
        this.id = id;
    }

    @Override
    public String getName() {
        // TextUtils.isEmpty is true for both null and "", so this never returns null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public String getSurname() {
        return TextUtils.isEmpty(surname) ? "" : surname;
    }

    @Override
    public IPlace.Relation getRelation() {
        // fromValue is only reached with a non-empty string; an empty or null relation gives
        // UNKNOWN without calling it.
        return TextUtils.isEmpty(this.relation) ? IPlace.Relation.UNKNOWN : IPlace.Relation.fromValue(relation);
    }

    @Override
    public String getCompleteName() {
        // Built from the cleaned getters, so a user with only the name "Ann" gives "Ann " and a
        // user with no names gives a single space.
        return String.join(" ", getName(), getSurname());
    }

    @Override
    public String toString() {
        return getCompleteName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlaceUser placeUser = (PlaceUser) o;

        // Raw fields are compared, so a null surname and an empty one make users unequal even
        // though getSurname returns "" for both. Because channelID is included, setting it changes
        // equality and the hash, so a user should not be changed while it is held in a hash-based
        // collection.
        return Objects.equals(name, placeUser.name) && Objects.equals(surname, placeUser.surname) && Objects.equals(relation, placeUser.relation) && Objects.equals(id, placeUser.id) && Objects.equals(channelID, placeUser.channelID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, surname, relation, id, channelID);
    }

    public String getChannelID() {
        return channelID;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }
}
