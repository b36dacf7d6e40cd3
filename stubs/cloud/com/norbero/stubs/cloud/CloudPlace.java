/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * places, channel, phonenumber, inapppurchase and forcerefresh).
 *
 * A place: one apartment channel of a device, with the relations of the accounts that see it (one
 * owner, shared users), its flags, typology, GSM fallback number, licences and the device tokens
 * issued on its iPerCloud licence. get_my_devices is built from these.
 */
package com.norbero.stubs.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CloudPlace {

    private final CloudDevice device;
    private final int channelNumber;
    long flags;
    boolean avatar;
    boolean hybrid;
    String installerEmail;
    String buildingManagerEmail;
    String gsmFallback;
    boolean gsmFallbackEnabled;
    String buyingSessionBy;
    long buyingSessionSince;
    final Map<String, Relation> relations = new LinkedHashMap<>();
    final List<CloudLicence> licences = new ArrayList<>();
    final List<DeviceToken> deviceTokens = new ArrayList<>();

    CloudPlace(CloudDevice device, int channelNumber) {
        this.device = device;
        this.channelNumber = channelNumber;
    }

    public CloudDevice getDevice() {
        return device;
    }

    /**
     * The SDK's place id, "uid-channel".
     */
    public String getId() {
        return device.getUid() + "-" + channelNumber;
    }

    public String getUid() {
        return device.getUid();
    }

    public String getModel() {
        return device.getModel();
    }

    public String getMacAddress() {
        return device.getMacAddress();
    }

    public String getInstallationName() {
        return device.getInstallationName();
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    /**
     * The channel id of the endpoints, which is also the SIP username of the place's INCOMING
     * account (the account the door station calls).
     */
    public String getChannelId() {
        SipAccount account = device.getChannelAccount(channelNumber);
        return account != null ? account.getUsername() : null;
    }

    public String getChannelPassword() {
        SipAccount account = device.getChannelAccount(channelNumber);
        return account != null ? account.getPassword() : null;
    }

    /**
     * The device's own SIP account for this place (out_credentials), the destination of the
     * app's SIP messages and calls; null when the device has none.
     */
    public SipAccount getDeviceAccount() {
        return device.getChannelAccount(device.getDestinationChannel(channelNumber));
    }

    /**
     * The maintenance account (get_2voice_doorhpone_sip_account on the maintenance channel);
     * null when the device has none.
     */
    public SipAccount getMaintenanceAccount() {
        return device.getChannelAccount(device.getMaintenanceChannel());
    }

    /**
     * The owner's e-mail; null while the channel has no owner.
     */
    public String getOwnerEmail() {
        for (Relation relation : relations.values()) {
            if (relation.isOwner()) {
                return relation.getAccount().getEmail();
            }
        }
        return null;
    }

    public List<String> getSharedEmails() {
        List<String> emails = new ArrayList<>();
        for (Relation relation : relations.values()) {
            if (!relation.isOwner()) {
                emails.add(relation.getAccount().getEmail());
            }
        }
        return emails;
    }

    public List<Relation> getRelations() {
        return new ArrayList<>(relations.values());
    }

    /**
     * The relation of an account with this place; null when it has none.
     */
    public Relation getRelation(String email) {
        return relations.get(CloudServer.key(email));
    }

    /**
     * Bit 0 main power supply down, bit 1 join only by token, bit 2 join disabled.
     */
    public long getFlags() {
        return flags;
    }

    public boolean isAvatar() {
        return avatar;
    }

    public boolean isHybrid() {
        return hybrid;
    }

    public String getInstallerEmail() {
        return installerEmail;
    }

    public String getBuildingManagerEmail() {
        return buildingManagerEmail;
    }

    public String getGsmFallback() {
        return gsmFallback;
    }

    public boolean isGsmFallbackEnabled() {
        return gsmFallbackEnabled;
    }

    public List<CloudLicence> getLicences() {
        return new ArrayList<>(licences);
    }

    public List<DeviceToken> getDeviceTokens() {
        return new ArrayList<>(deviceTokens);
    }

    /**
     * The first licence of a typology in force at the given time; null when none is.
     */
    CloudLicence validLicence(String typology, long nowSeconds) {
        for (CloudLicence licence : licences) {
            if (licence.getTypology().equals(typology) && licence.isValidAt(nowSeconds)) {
                return licence;
            }
        }
        return null;
    }

    CloudLicence latestLicence(String typology) {
        CloudLicence latest = null;
        for (CloudLicence licence : licences) {
            if (licence.getTypology().equals(typology) && (latest == null || licence.getAssignmentDate() >= latest.getAssignmentDate())) {
                latest = licence;
            }
        }
        return latest;
    }

    @Override
    public String toString() {
        return "CloudPlace{" + getId() + ", " + getModel() + ", channel id " + getChannelId() + ", owner " + getOwnerEmail() + "}";
    }

    /**
     * The relation of one account with the place: "owner" or "shared", with the name the account
     * gave the place.
     */
    public static final class Relation {
        private final CloudAccount account;
        String type;
        String name;

        Relation(CloudAccount account, String type, String name) {
            this.account = account;
            this.type = type;
            this.name = name;
        }

        public CloudAccount getAccount() {
            return account;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public boolean isOwner() {
            return "owner".equals(type);
        }

        @Override
        public String toString() {
            return account.getEmail() + " (" + type + ")";
        }
    }

    /**
     * A device token issued on the place's iPerCloud licence to one app installation (its push
     * token) of one account.
     */
    public static final class DeviceToken {
        private final String token;
        private final String email;
        private final String pushToken;
        private final long issuedAt;

        DeviceToken(String token, String email, String pushToken, long issuedAt) {
            this.token = token;
            this.email = email;
            this.pushToken = pushToken;
            this.issuedAt = issuedAt;
        }

        public String getToken() {
            return token;
        }

        public String getEmail() {
            return email;
        }

        public String getPushToken() {
            return pushToken;
        }

        public long getIssuedAt() {
            return issuedAt;
        }

        @Override
        public String toString() {
            return "DeviceToken{" + token + ", " + email + "}";
        }
    }
}
