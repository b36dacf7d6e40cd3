/*
 * Wraps an IContact for display, copying its name, typology and place id at construction. It also
 * carries an image and a place that are set later.
 */
package com.norbero.callmefive.models;

import android.graphics.drawable.Drawable;

import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IPlace;

public class ContactDataModel {

    private Drawable contactImageResource;

    private final IContact contact;
    private String itemName;
    private String placeId;
    private IContact.Typology typology;

    private IPlace place;

    public ContactDataModel(IContact contact) {
        this.contact = contact;

        // A null contact is accepted: the copied fields then stay null and getContact returns
        // null.
        if (contact != null) {
            this.itemName = contact.getName();
            this.typology = contact.getTypology();
            this.placeId = contact.getPlaceId();
        }
    }

    public IContact getContact() {
        return contact;
    }

    public Drawable getContactImageResource() {
        return contactImageResource;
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

    public void setContactImageResource(Drawable contactImageResource) {
        this.contactImageResource = contactImageResource;
    }

    public void setPlace(IPlace place) {
        this.place = place;
    }

    /**
     * Replaces the place id copied from the contact; the wrapped contact still reports its own.
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
