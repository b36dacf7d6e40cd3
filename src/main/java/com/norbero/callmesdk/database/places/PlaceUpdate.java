/*
 * Carries the subset of place columns that an update writes. It is built from a Place by fromPlace
 * and passed to PlaceDao.update against the RoomPlace entity. Its id picks the row by primary key,
 * and the model, channel id, channel number and installation name columns are left unchanged.
 */
package com.norbero.callmesdk.database.places;

import com.norbero.callmesdk.places.Place;

public class PlaceUpdate {
    public final String id;
    public final String name;
    public final String softwareVersion;
    public final boolean enabled;
    public final String mac;
    public final String uid;
    public final String relationType;
    public final String phoneNumber;
    public final boolean isPhoneNumberEnabled;
    public final String placeTypology;
    public final String status;
    public final int interactionAvailability;
    public final String checksum;


    public PlaceUpdate(String id, String name, String softwareVersion, boolean enabled, String mac,
                       String uid, String relationType, String phoneNumber,
                       boolean isPhoneNumberEnabled, String placeTypology, String status,
                       int interactionAvailability, String checksum) {
        this.id = id;
        this.name = name;
        this.softwareVersion = softwareVersion;
        this.enabled = enabled;
        this.mac = mac;
        this.uid = uid;
        this.relationType = relationType;
        this.phoneNumber = phoneNumber;
        this.isPhoneNumberEnabled = isPhoneNumberEnabled;
        this.placeTypology = placeTypology;
        this.status = status;
        this.interactionAvailability = interactionAvailability;
        this.checksum = checksum;
    }

    /**
     * The phone number is read only when Ipercloud attributes exist and is null otherwise, as in
     * RoomPlace.fromPlace, while the enabled flag is copied either way. Typology is stored by enum
     * name, and relation and status by their values, which is the form PlaceAndData.toPlace
     * converts back.
     */
    public static PlaceUpdate fromPlace(Place place) {
        return new PlaceUpdate(
                place.getId(), place.getName(), place.getSoftwareVersion(), place.isEnabled(), place.getMac(),
                place.getUid(), place.getRelation().getValue(),
                place.getIpercloudAttributes() != null ? place.getIperCloudPhoneNumber() : null,
                place.isIperCloudPhoneNumberEnabled(), place.getTypology().name(), place.getStatus().getValue(),
                place.getInteractionAvailability().getValue(), place.getChecksum()
        );
    }
}
