/*
 * Gson target for one place entry of a server response, turned into a Place model by toPlace.
 * toPlace first rejects entries whose uid_type maps to UNKNOWN. It then derives the id, display
 * name, typology, accounts, capabilities and interaction availability from the raw string fields,
 * and attaches IpercloudAttributes only when licenses are present. Most getters convert the
 * server's string encodings ("1", "true", numeric strings) into typed values, and the flags
 * bitmask decides power-related availability. toPlace also writes the computed place id into each
 * License it receives, so the decoded licenses list changes as a side effect.
 */
package com.norbero.callmesdk.places.decoders;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.licenses.License;
import com.norbero.callmesdk.models.places.IpercloudAttributes;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.places.FlagsHandler;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PlaceData implements Serializable {
    @SerializedName("channel_hybrid")
    private String channelHybrid;

    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("channel_number")
    private String channelNumber;

    /**
     * Has no SerializedName, so Gson reads the JSON key "credentials"; it becomes the password of
     * the incoming account.
     */
    private String credentials;

    @SerializedName("device_uid")
    private String deviceUid;

    /**
     * Bit field handed to FlagsHandler; when it is absent (null), the place is treated as
     * available.
     */
    private BigInteger flags;

    @SerializedName("gsm_fallback")
    private String gsmFallback;

    @SerializedName("device_name")
    private String installationName;

    /**
     * Boxed so that a missing key stays null; getIperCloudPhoneNumberEnabled maps null to false.
     */
    @SerializedName("gsm_fallback_enabled")
    private Boolean iperCloudPhoneNumberEnabled;

    @SerializedName("is_avatar")
    private String isAvatar;

    private List<License> licenses;

    @SerializedName("Mac_Address")
    private String macAddress;

    @SerializedName("out_credentials_password")
    private String outCredentialsPassword;

    @SerializedName("out_credentials_username")
    private String outCredentialsUsername;

    @SerializedName("relation_name")
    private String relationName;

    @SerializedName("relation_type")
    private String relationType;

    @SerializedName("sharing_permissions")
    private String sharingPermissions;

    @SerializedName("uid_type")
    private String uidType;

    public IPlace.Model getModel() {
        return IPlace.Model.fromString(this.uidType);
    }

    public boolean getIperCloudPhoneNumberEnabled() {
        return this.iperCloudPhoneNumberEnabled != null && this.iperCloudPhoneNumberEnabled;
    }

    /**
     * Only the exact string "1" counts as sharable, and sharing_permissions must be present for
     * this call.
     */
    public boolean isSharable() {
        return this.sharingPermissions.equals("1");
    }

    /**
     * Parses the decimal string; a null or non-numeric channel_number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getChannelNumber() {
        return Integer.parseInt(this.channelNumber);
    }

    /**
     * Case-insensitive match on "true", so "TRUE" and "True" also yield true.
     */
    public boolean getIsAvatar() {
        return this.isAvatar.equalsIgnoreCase("true");
    }

    /**
     * Normalises an empty device_name to null so callers only have to test one absent case.
     */
    public String getInstallationName() {
        return TextUtils.isEmpty(installationName) ? null : installationName;
    }

    /**
     * Joins the device uid with the channel number, or the MAC address when the uid is empty: uid
     * "abc" and channel "2" give "abc-2". The same id is stamped on accounts, capabilities and
     * licenses.
     */
    public String getId() {
        return (TextUtils.isEmpty(deviceUid)) ?
                String.join("-", this.macAddress, this.channelNumber) :
                String.join("-", this.deviceUid, this.channelNumber);

    }

    /**
     * Falls back from the relation name to the device name to a generated label; for example,
     * channel "3" with neither name gives "APT-3".
     */
    public String getName() {
        if (!TextUtils.isEmpty(relationName)) {
            return relationName;
        }
        if (!TextUtils.isEmpty(installationName)) {
            return installationName;
        }
        return "APT-" + channelNumber;
    }

    /**
     * Both flags are compared as exact strings: is_avatar "1" with channel_hybrid "0" gives
     * AVATAR, "1" with "1" gives HYBRID, and every other pair, including nulls, stays CLASSIC.
     */
    public IPlace.Typology getTypology() {
        IPlace.Typology typology = IPlace.Typology.CLASSIC;
        if (TextUtils.equals(isAvatar, "1") && TextUtils.equals(channelHybrid, "0"))
            typology = IPlace.Typology.AVATAR;
        else if (TextUtils.equals(isAvatar, "1") && TextUtils.equals(channelHybrid, "1"))
            typology = IPlace.Typology.HYBRID;
        return typology;
    }

    /**
     * Returns null for an unrecognised model so callers can skip the entry; the realm is passed
     * through to both accounts.
     */
    public Place toPlace(String realm) {
        if (getModel().equals(IPlace.Model.UNKNOWN)) {
            return null;
        }

        ArrayList<Account> accounts = mapAccount(realm);
        IPlace.Model model = getModel();
        IPlace.Typology typology = getTypology();
        IpercloudAttributes ipercloudAttributes = null;

        List<License> licenses = getLicenses();
        // Attributes stay null for a null or empty license list rather than wrapping an empty one.
        if (licenses != null && !licenses.isEmpty()) {
            ipercloudAttributes =
                    new IpercloudAttributes(
                            getIperCloudPhoneNumberEnabled(),
                            getGsmFallback(),
                            assignPlaceIdToLicences(getLicenses()));
        }

        // mapInteractionAvailability is evaluated twice, once to derive the Status and once for
        // the raw availability; both calls read the same flags, so they agree.
        return new Place(getId(),
                getName(),
                mapCapabilities(),
                model,
                true,
                accounts,
                getMacAddress(),
                getDeviceUid(),
                typology,
                getChannelId(),
                getChannelNumber(),
                IPlace.Relation.fromValue(this.getRelationType()),
                ipercloudAttributes,
                IPlace.Status.fromInteractionAvailability(mapInteractionAvailability()),
                null,
                mapInteractionAvailability(),
                getInstallationName(),
                null);
    }

    /**
     * Builds up to two accounts that share the place id and channel number. The incoming account
     * uses the channel id as its username, and the outgoing one uses the out_credentials pair. The
     * result may be empty.
     */
    private ArrayList<Account> mapAccount(String realm) {
        ArrayList<Account> accounts = new ArrayList<>();
        Account incomingAccount = new Account(
                realm,
                getChannelId(),
                getCredentials(),
                Account.Direction.INCOMING,
                getId(),
                getChannelNumber(),
                Account.AccountState.UNLOCKED);
        Account outgoingAccount = new Account(
                realm,
                getOutCredentialsUsername(),
                getOutCredentialsPassword(),
                Account.Direction.OUTGOING,
                getId(),
                getChannelNumber(),
                Account.AccountState.UNLOCKED);
        // "*" marks credentials that are not available
        if (!TextUtils.equals(getCredentials(), "*")) {
            accounts.add(incomingAccount);
        }
        // Only the password is checked for the outgoing account, so a "*" username with a real
        // password is still added.
        if (!TextUtils.equals(getOutCredentialsPassword(), "*")) {
            accounts.add(outgoingAccount);
        }

        return accounts;
    }

    /**
     * Starts with IS_SHARABLE when sharing is allowed, then merges in the model group's capability
     * set. It uses the low-power set when the place is UNAVAILABLE and the predefined set
     * otherwise.
     */
    private Set<Capability> mapCapabilities() {
        Set<Capability> capabilities = new HashSet<>();
        if (isSharable()) {
            Capability isSharableCapability =
                    new Capability(ICapability.Kind.IS_SHARABLE, (Capability.Additional) null, this.getId());
            SetCapabilityUtils.insert(capabilities, isSharableCapability);
        }

        IPlace.InteractionAvailability interactionAvailability =
                IPlace.InteractionAvailability.fromPlaceResponse(this);
        Set<Capability> interactionCapabilities;
        if (interactionAvailability == IPlace.InteractionAvailability.UNAVAILABLE) {
            interactionCapabilities = this.getModel().getGroup().getLowPowerCapabilities(this.getId());
        } else {
            interactionCapabilities = this.getModel().getGroup().getPredefinedCapabilities(this.getId());
        }

        SetCapabilityUtils.formUnion(capabilities, interactionCapabilities);

        return capabilities;
    }

    /**
     * Missing flags default to AVAILABLE; otherwise the result is UNAVAILABLE exactly when
     * FlagsHandler reports the main power supply down.
     */
    public IPlace.InteractionAvailability mapInteractionAvailability() {
        if (getFlags() == null)
            return IPlace.InteractionAvailability.AVAILABLE;
        FlagsHandler flagsHandler = new FlagsHandler(this.getFlags());
        return flagsHandler.isMainPowerSupplyDown() ?
                IPlace.InteractionAvailability.UNAVAILABLE :
                IPlace.InteractionAvailability.AVAILABLE;
    }

    /**
     * Mutates and returns the same list, stamping each license with this place's id; null yields a
     * fresh empty list.
     */
    private List<License> assignPlaceIdToLicences(List<License> licenses) {
        if (licenses == null) return new ArrayList<>();
        licenses.forEach(license -> license.setPlaceId(this.getId()));
        return licenses;
    }

    public String getChannelHybrid() {
        return channelHybrid;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCredentials() {
        return credentials;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public BigInteger getFlags() {
        return flags;
    }

    public String getGsmFallback() {
        return gsmFallback;
    }

    public List<License> getLicenses() {
        return licenses;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOutCredentialsPassword() {
        return outCredentialsPassword;
    }

    public String getOutCredentialsUsername() {
        return outCredentialsUsername;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRelationType() {
        return relationType;
    }
}
