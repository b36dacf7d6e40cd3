/*
 * Models an intercom-side endpoint, a camera or a contact, built from a name, a typology, optional
 * recall or direct contact attributes and a place id. The constructor derives the contact mode and
 * the topological code from the typology and attributes. getId, equals and hashCode build on those
 * derived values, and Camera and Contact reuse them. The static generate method reads a Place's
 * incoming and outgoing accounts and capabilities and builds standalone direct-call devices from
 * them.
 */
package com.norbero.callmesdk.models.ipercom;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.models.ContactMode;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.places.ModelCapabilityProvider;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class Device extends ModelCapabilityProvider implements IDevice {

    static {
        // Runs once when the class loads and sets REQUIRED_CAPABILITIES to the camera-request and
        // contact-request kinds.
        REQUIRED_CAPABILITIES = new HashSet<>(List.of(
                ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS,
                ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS
        ));
    }

    protected final String name;
    protected final Typology type;

    protected final RecallContactAttributes recallContactAttributes;
    protected final DirectContactAttributes directContactAttributes;
    /**
     * Stays null for a CAMERA or INTERCOM with no recall attributes, so callers of getContactMode
     * must handle null.
     */
    private ContactMode contactMode;
    protected final String placeId;

    /**
     * Copied from the recall attributes when present, otherwise from the direct attributes,
     * otherwise null. getId and getTopologicalCode read it.
     */
    protected final String topological_code;

    public Device(String name, Typology type, RecallContactAttributes recallContactAttributes, DirectContactAttributes directContactAttributes, String placeId) {
        this.name = name;
        this.type = type;
        this.recallContactAttributes = recallContactAttributes;
        this.directContactAttributes = directContactAttributes;
        this.placeId = placeId;

        // Direct typologies get a DIRECT_CALL mode carrying the direct attributes. CAMERA and
        // INTERCOM get RECALL when recall attributes exist. UNKNOWN falls to NON_CONTACTABLE with
        // no attributes.
        switch (type) {
            case APARTMENT, INTERCOM_DIRECT, CAMERA_DIRECT ->
                    this.contactMode = new ContactMode(ContactMode.Type.DIRECT_CALL, directContactAttributes);
            case CAMERA, INTERCOM -> {
                // With no recall attributes a CAMERA or INTERCOM keeps a null contactMode.
                if (recallContactAttributes != null) {
                    this.contactMode = new ContactMode(ContactMode.Type.RECALL, recallContactAttributes);
                }
            }
            default -> this.contactMode = new ContactMode(ContactMode.Type.NON_CONTACTABLE, null);
        }

        // Recall attributes win over direct ones. A device holding both takes its code from the
        // recall side.
        if (recallContactAttributes != null)
            this.topological_code = recallContactAttributes.topological_code;
        else if (directContactAttributes != null)
            this.topological_code = directContactAttributes.topological_code;
        else this.topological_code = null;
    }

    /**
     * Re-runs the main constructor, so the contact mode and topological code are derived again
     * from the copied fields.
     */
    public Device(Device device) {
        this(device.name, device.type, device.recallContactAttributes, device.directContactAttributes, device.placeId);
    }

    @Override
    public String getId() {
        // An empty or null code gives the bare name, so "Door" stays "Door", while code "A1" gives
        // "Door_A1". A null name with code "A1" yields "null_A1".
        if (TextUtils.isEmpty(topological_code))
            return name;
        return name + "_" + topological_code;
    }

    @Override
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    public RecallContactAttributes getRecallContactAttributes() {
        return recallContactAttributes;
    }

    public DirectContactAttributes getDirectContactAttributes() {
        return directContactAttributes;
    }

    public Typology getType() {
        return type;
    }

    public String getTopologicalCode() {
        return TextUtils.isEmpty(topological_code) ? "" : topological_code;
    }

    public boolean isContact() {
        // Same classification as Typology.isContact, applied to this device's type.
        return Typology.INTERCOM.equals(type) || Typology.INTERCOM_DIRECT.equals(type) || Typology.APARTMENT.equals(type);
    }

    public boolean isCamera() {
        return Typology.CAMERA.equals(type) || Typology.CAMERA_DIRECT.equals(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Each attribute object is compared only when this side holds one. A null attribute on
        // this side skips that check whatever the other side has.
        if (!(o instanceof Device device)) return false;
        if (recallContactAttributes != null && !recallContactAttributes.equals(device.recallContactAttributes))
            return false;
        if (directContactAttributes != null && !directContactAttributes.equals(device.directContactAttributes))
            return false;

        // A null contact mode matches only another null contact mode.
        return Objects.equals(name, device.name) && type == device.type && Objects.equals(placeId, device.placeId)
                && Objects.equals(contactMode == null ? null : contactMode.getType(), device.contactMode == null ? null : device.contactMode.getType());
    }

    @Override
    public int hashCode() {
        // The hash goes through getId, so the "CAM_" and "CNT_" prefixes change it in those
        // subclasses.
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Both an INCOMING and an OUTGOING account are required, and the first of each direction is
     * used. The result holds zero, one or two devices: a CAMERA_DIRECT entry first, then an
     * APARTMENT entry, each added only when its capability is supported.
     */
    public static ArrayList<Device> generate(Place place) throws InternalSDKError {
        final var incomingAccount = place.getAccounts()
                .stream()
                .filter(account -> account.direction == Account.Direction.INCOMING)
                .findFirst()
                .orElse(null);

        final var outgoingAccount = place.getAccounts()
                .stream()
                .filter(account -> account.direction == Account.Direction.OUTGOING)
                .findFirst()
                .orElse(null);

        // Throws INVALID_PLACE before any device is built if either direction is missing.
        if (incomingAccount == null || outgoingAccount == null)
            throw new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE);

        ArrayList<Device> devices = new ArrayList<>();
        if (SetCapabilityUtils.supports(Capability.Additional.STANDALONE_QUERYABLE, place.getCapabilities(), ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS)) {
            // The camera entry dials the outgoing account's URI and carries the incoming account's
            // username.
            devices.add(new Device(
                    place.getName(), Typology.CAMERA_DIRECT, null,
                    new DirectContactAttributes(outgoingAccount.getUri(), incomingAccount.username, null),
                    place.getId()
            ));
        }

        if (SetCapabilityUtils.supports(Capability.Additional.STANDALONE_QUERYABLE, place.getCapabilities(), ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS)) {
            // The apartment entry dials the incoming account's URI with no username.
            devices.add(new Device(
                    place.getName(), Typology.APARTMENT, null,
                    new DirectContactAttributes(incomingAccount.getUri(), null, null),
                    place.getId()
            ));
        }

        return devices;
    }

    public ContactMode getContactMode() {
        return contactMode;
    }

    /**
     * The SerializedName strings and the value strings are the same, so Gson and fromString share
     * one wire vocabulary. CAMERA travels as "calling_station".
     */
    public enum Typology {
        @SerializedName(value = "unknown")
        UNKNOWN("unknown"),
        @SerializedName(value = "intercom")
        INTERCOM("intercom"),
        @SerializedName(value = "calling_station")
        CAMERA("calling_station"),
        @SerializedName(value = "intercom_direct")
        INTERCOM_DIRECT("intercom_direct"),
        @SerializedName(value = "camera_direct")
        CAMERA_DIRECT("camera_direct"),
        @SerializedName(value = "apartment")
        APARTMENT("apartment");

        private final String value;

        /**
         * Matches ignoring case, so "INTERCOM" returns INTERCOM. Unknown or null text returns null
         * rather than UNKNOWN.
         */
        public static Typology fromString(String text) {
            for (Typology typology : Typology.values()) {
                if (typology.value.equalsIgnoreCase(text)) {
                    return typology;
                }
            }
            return null;
        }

        Typology(String value) {
            this.value = value;
        }

        public boolean isContact() {
            return INTERCOM.equals(this) || INTERCOM_DIRECT.equals(this) || APARTMENT.equals(this);
        }

        public boolean isCamera() {
            return CAMERA.equals(this) || CAMERA_DIRECT.equals(this);
        }

        public String getValue() {
            return value;
        }
    }
}
