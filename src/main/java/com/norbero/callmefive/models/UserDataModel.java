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
     * "mario" and "rossi" give "MR". An empty name or surname throws here.
     */
    public String getItemThumb(){
        if (placeUser == null){
            return "";
        } else return new String(new char[]{placeUser.getName().charAt(0), placeUser.getSurname().charAt(0)}).toUpperCase();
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
