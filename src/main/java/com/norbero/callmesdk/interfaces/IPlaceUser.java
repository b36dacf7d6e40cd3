/*
 * A user linked to a place, with name parts and relation.
 */
package com.norbero.callmesdk.interfaces;

public interface IPlaceUser {
    String getId();
    String getName();
    String getSurname();
    IPlace.Relation getRelation();
    public String getCompleteName();
}
