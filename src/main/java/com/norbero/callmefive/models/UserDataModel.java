package com.norbero.callmefive.models;

import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceUser;

public class UserDataModel {
    private final IPlaceUser placeUser;

    public UserDataModel(IPlaceUser placeUser) {
        this.placeUser = placeUser;
    }

    /**
     * A null user gives empty text rather than throwing.
     */
    public String getItemName(){
        return placeUser == null ? "" : placeUser.getCompleteName();
    }

    /**
     * Builds the initials from the first letter of the name and of the surname, for example
     * "mario" and "rossi" give "MR". An empty name or surname contributes no letter.
     */
    public String getItemThumb(){
        if (placeUser == null){
            return "";
        }
        String name = placeUser.getName();
        String surname = placeUser.getSurname();
        return ((name.isEmpty() ? "" : name.substring(0, 1)) + (surname.isEmpty() ? "" : surname.substring(0, 1))).toUpperCase();
    }

    /**
     * Unlike the other getters, this does not guard against a null user.
     */
    public boolean isOwner(){
        return placeUser.getRelation() == IPlace.Relation.OWNER;
    }

    public IPlaceUser getPlaceUser() {
        return placeUser;
    }
}
