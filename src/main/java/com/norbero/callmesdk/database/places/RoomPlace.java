/*
 * Defines the Room entity for the Places table, one row per place keyed by its non-null id, and
 * flattens a Place into it. Enum-like values are stored in plain form: the model name, the
 * typology enum name, and the value of relation, status and interaction availability.
 * PlaceAndData.toPlace turns those back into enums. fromPlaces maps a list in order.
 */
package com.norbero.callmesdk.database.places;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.stream.Collectors;

@Entity(tableName = "Places")
public final class RoomPlace {

    /**
     * As the primary key, it lets PlaceDao inserts with REPLACE overwrite the row that has the
     * same id.
     */
    @PrimaryKey
    @NonNull
    public final String id;

    public final String name;

    public final String softwareVersion;

    public final String model;

    public final boolean enabled;

    public final String mac;

    public final String uid;

    public final String placeTypology;

    public final String channelId;

    public final int channelNumber;

    public final String relationType;

    /**
     * Null when the place had no Ipercloud attributes; see fromPlace.
     */
    public final String phoneNumber;

    public final boolean isPhoneNumberEnabled;

    public final String status;

    /**
     * Boxed Integer, so this column can hold null, unlike the primitive channelNumber.
     */
    public final Integer interactionAvailability;

    /**
     * Package-private but final, so PlaceAndData in the same package can read it and only the
     * constructor sets it.
     */
    final String installationName;

    final String checksum;

    public RoomPlace(@NonNull String id, String name, String softwareVersion, String model, boolean enabled, String mac, String uid, String placeTypology, String channelId, int channelNumber, String relationType, String phoneNumber, boolean isPhoneNumberEnabled, String status, Integer interactionAvailability, String installationName, String checksum) {
        this.id = id;
        this.name = name;
        this.softwareVersion = softwareVersion;
        this.model = model;
        this.enabled = enabled;
        this.mac = mac;
        this.uid = uid;
        this.placeTypology = placeTypology;
        this.channelId = channelId;
        this.channelNumber = channelNumber;
        this.relationType = relationType;
        this.phoneNumber = phoneNumber;
        this.isPhoneNumberEnabled = isPhoneNumberEnabled;
        this.status = status;
        this.interactionAvailability = interactionAvailability;
        this.installationName = installationName;
        this.checksum = checksum;
    }

    /**
     * getIperCloudPhoneNumber is called only when Ipercloud attributes exist. A place without them
     * stores a null phone number, while isPhoneNumberEnabled is still copied.
     */
    public static RoomPlace fromPlace(Place place) {
        return new RoomPlace(
                place.getId(), place.getName(), place.getSoftwareVersion(), place.getModel().getModelName(), place.isEnabled(),
                place.getMac(), place.getUid(), place.getTypology().name(), place.getChannelId(), place.getChannelNumber(), place.getRelation().getValue(),
                place.getIpercloudAttributes() != null ? place.getIperCloudPhoneNumber() : null, place.isIperCloudPhoneNumberEnabled(),
                place.getStatus().getValue(), place.getInteractionAvailability().getValue(), place.getInstallationName(), place.getChecksum()
        );
    }

    public static ArrayList<RoomPlace> fromPlaces(ArrayList<Place> places) {
        return places.stream()
                .map(RoomPlace::fromPlace)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
