/*
 * Models one place, a peripheral or gateway together with its accounts. Identity fields are fixed
 * at construction, while name, status, capabilities, checksum, software version and the enabled
 * flag can change afterwards. Broker data arrives through enrich, which first merges the group's
 * base capabilities and then sends each info entry to a checksum assignment, to upgradeTo or to
 * refresh. refresh rebuilds the gateway account that getIpercomGatewayUri later reads. Cloud phone
 * number and license state live in the optional IpercloudAttributes object, and the methods here
 * that read its fields check it for null first.
 */
package com.norbero.callmesdk.places;

import android.text.TextUtils;

import com.norbero.callmesdk.brokers.models.BrokerInfo;
import com.norbero.callmesdk.brokers.models.Gateway;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.licenses.License;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.IpercloudAttributes;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A link to a peripheral (Avatar/Hybrid)/gateway to which you can contact your accounts and accounts shared with you
 */
public final class Place implements IPlace {

    /**
     * Only field used by hashCode; it is also passed to the model group for capability lookups and
     * stored on each gateway account that refresh creates.
     */
    private final String id;
    private String name;
    /**
     * Held by reference. enrich and upgradeTo pass it to SetCapabilityUtils.formUnion, refresh
     * clears it, and setCapabilities replaces it outright.
     */
    private Set<Capability> capabilities;
    private final Model model;
    private final Typology typology;
    private final Relation relation;
    /**
     * The same list instance is returned by getAccounts and shared with copies, so add and refresh
     * change it for every holder.
     */
    private final ArrayList<Account> accounts;
    private boolean enabled;
    private final String uid;
    private final String channelId;
    private final String installationName;
    private final String mac;
    private final int channelNumber;
    private String checksum;
    private Status status;
    private String softwareVersion;
    private final InteractionAvailability interactionAvailability;

    private final ILogger logger;
    private final IpercloudAttributes ipercloudAttributes;

    /**
     * Stores every argument exactly as given, without copies or null checks; the logger comes from
     * the SdkLogger singleton.
     */
    public Place(String id,
                 String name,
                 Set<Capability> capabilities,
                 Model model,
                 boolean enabled,
                 ArrayList<Account> accounts,
                 String mac,
                 String uid,
                 Typology typology,
                 String channelId,
                 int channelNumber,
                 Relation relation,
                 IpercloudAttributes ipercloudAttributes,
                 Status status,
                 String softwareVersion,
                 InteractionAvailability interactionAvailability,
                 String installationName,
                 String checksum) {
        this.id = id;
        this.name = name;
        this.capabilities = capabilities;
        this.model = model;
        this.enabled = enabled;
        this.accounts = accounts;
        this.mac = mac;
        this.uid = uid;
        this.typology = typology;
        this.channelId = channelId;
        this.channelNumber = channelNumber;
        this.relation = relation;
        this.ipercloudAttributes = ipercloudAttributes;
        this.status = status;
        this.softwareVersion = softwareVersion;
        this.interactionAvailability = interactionAvailability;
        this.installationName = installationName;
        this.checksum = checksum;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * The copy shares the accounts list and capabilities set with other, so an account added to
     * either place appears in both. ipercloudAttributes is the only argument replaced, by the
     * result of its clone().
     */
    public Place(final Place other) {
        this(other.id, other.name, other.capabilities, other.model, other.enabled, other.accounts, other.mac, other.uid,
                other.typology, other.channelId, other.channelNumber, other.relation,
                other.ipercloudAttributes != null ? other.ipercloudAttributes.clone() : null,
                other.status, other.softwareVersion, other.interactionAvailability, other.installationName,
                other.checksum);
    }

    @Override
    public Model.Group getGroup() {
        return model.getGroup();
    }

    @Override
    public Model.Family getFamily() {
        return model.getFamily();
    }

    /**
     * Maps each capability to its kind, so capabilities that share a kind collapse into one entry.
     */
    @Override
    public Set<ICapability.Kind> getFeatures() {
        return capabilities.stream().map(ICapability::getKind).collect(Collectors.toSet());
    }

    /**
     * True only for the OWNER relation, when attributes exist and report the fallback as
     * activable.
     */
    @Override
    public boolean couldActivatePhoneFallback() {
        return this.relation == Relation.OWNER &&
                this.ipercloudAttributes != null &&
                this.ipercloudAttributes.isPhoneFallbackActivable();
    }

    @Override
    public String getIperCloudPhoneNumber() {
        return this.ipercloudAttributes != null ? this.ipercloudAttributes.iperCloudPhoneNumber : null;
    }

    /**
     * All four conditions are needed: attributes present, a non-empty number, the stored flag set,
     * and an avatar or hybrid typology.
     */
    @Override
    public boolean isIperCloudPhoneNumberEnabled() {
        return this.ipercloudAttributes != null &&
                !TextUtils.isEmpty(this.ipercloudAttributes.iperCloudPhoneNumber) &&
                this.ipercloudAttributes.isIperCloudPhoneNumberEnabled &&
                this.typology.isAvatarOrHybrid();
    }

    /**
     * Returns a new list on each call, empty when attributes or licenses are missing. Callers can
     * add or remove entries without touching the stored list, but the License objects themselves
     * are shared.
     */
    @Override
    public ArrayList<ILicense> getLicenses() {
        if (this.ipercloudAttributes != null && this.ipercloudAttributes.licenses != null)
            return new ArrayList<>(this.ipercloudAttributes.licenses);

        return new ArrayList<>();
    }

    /**
     * Uses the first IPERCLOUD license in list order. With no attributes, no licenses or no such
     * license, the result stays UNDEFINED.
     */
    @Override
    public ILicense.DeviceTokenStatus getDeviceTokenStatus() {
        ILicense.DeviceTokenStatus result = ILicense.DeviceTokenStatus.UNDEFINED;

        if (this.ipercloudAttributes != null && this.ipercloudAttributes.licenses != null) {
            Optional<License> result2 = this.ipercloudAttributes.licenses.stream()
                    .filter(r -> r.getType() == ILicense.Typology.IPERCLOUD)
                    .findFirst();

            if(result2.isPresent()) {
                result = result2.get().getDeviceTokenStatus();
            }
        }

        return result;
    }

    /**
     * Appends to the shared list and does not check for duplicates.
     */
    public void add(final ArrayList<Account> accounts) {
        this.accounts.addAll(accounts);
    }

    public void add(final Account account) {
        // List.of rejects null, so a null account throws NullPointerException here.
        add(new ArrayList<>(List.of(account)));
    }

    /**
     * Reads the first GATEWAY account, normally the one added by refresh. Returns null before
     * gateway info is applied, or when refresh withheld the account for an unauthorized hybrid.
     */
    public String getIpercomGatewayUri() {
        return accounts.stream()
                .filter(account -> account.direction == Account.Direction.GATEWAY)
                .findFirst()
                .map(Account::getUri)
                .orElse(null);
    }

    public String getInstallationName() {
        // Turns an empty name into null, so callers only need to test for null.
        return TextUtils.isEmpty(installationName) ? null : installationName;
    }

    /**
     * Does nothing when attributes or the number are missing. Otherwise the stored flag becomes
     * value only for avatar or hybrid typologies; for example, passing true on any other typology
     * stores false.
     */
    public void setIsIperCloudPhoneNumberEnabled(boolean value) {
        if (this.ipercloudAttributes != null && !TextUtils.isEmpty(this.ipercloudAttributes.iperCloudPhoneNumber))
            this.ipercloudAttributes.isIperCloudPhoneNumberEnabled = this.typology.isAvatarOrHybrid() && value;
    }

    /**
     * Does nothing without attributes. The enabled flag is left alone, but an empty number still
     * makes isIperCloudPhoneNumberEnabled return false.
     */
    public void setIperCloudPhonNumber(final String phoneNumber) {
        if (this.ipercloudAttributes == null)
            return;

        this.ipercloudAttributes.iperCloudPhoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return name + " - " + id;
    }

    /**
     * Compares most state, including accounts, capabilities and attributes, but not checksum or
     * installationName. Two places that differ only in those two fields are therefore equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        final Place place = (Place) o;
        return enabled == place.enabled &&
                channelNumber == place.channelNumber &&
                Objects.equals(id, place.id) &&
                model == place.model &&
                relation == place.relation &&
                typology == place.typology &&
                Objects.equals(name, place.name) &&
                status == place.status &&
                Objects.equals(accounts, place.accounts) &&
                Objects.equals(uid, place.uid) &&
                Objects.equals(channelId, place.channelId) &&
                Objects.equals(mac, place.mac) &&
                Objects.equals(softwareVersion, place.softwareVersion) &&
                interactionAvailability == place.interactionAvailability &&
                Objects.equals(capabilities, place.capabilities) &&
                Objects.equals(ipercloudAttributes, place.ipercloudAttributes);
    }

    /**
     * Hashes id alone. Equal places always share an id, so this stays consistent with equals, and
     * changes to status, accounts or capabilities leave a place's hash unchanged.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * status must be non-null, because its name() is called for the log line before assignment.
     */
    public void update(Status status) {
        logger.debug("PLACES", "Updating place " + this.name + "-" + this.id + " with status " + status.name());
        this.status = status;
    }

    /**
     * brokerInfo must be non-null because its toString() is logged first. Entries are handled in
     * the order its entry set yields them.
     */
    public void enrich(BrokerInfo brokerInfo) throws InternalSDKError {
        logger.debug("PLACES", "Updating place " + this.name + "-" + this.id + " with info " + brokerInfo.toString());
        // Base capabilities for the group and id go in before any entry is handled, so they are
        // present even when brokerInfo is empty.
        SetCapabilityUtils.formUnion(this.capabilities, this.model.getGroup().getBaseCapabilities(this.id));
        for (Map.Entry<BrokerInfo.Info, Object> entry : brokerInfo.entrySet()) {
            final BrokerInfo.Info info = entry.getKey();
            final Object value = entry.getValue();

            // A null key throws NullPointerException, and an unknown key throws
            // InternalCommonError; entries handled before either stay applied. Each value is cast
            // according to its key, so a value of the wrong type throws ClassCastException.
            switch (Objects.requireNonNull(info)) {
                case CHECKSUM -> this.checksum = (String) value;
                case VERSION -> upgradeTo((String) value);
                case GATEWAY -> refresh((Gateway) value);
                default -> throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED, "Unknown additional info " + info);
            }
        }
    }

    private void upgradeTo(final String version) {
        // The version is stored even when it is null or empty. Capabilities are extended only for
        // a non-empty version, using the group's additional capabilities for that version and id.
        this.softwareVersion = version;

        if (!TextUtils.isEmpty(version)) {
            Set<Capability> additionalCapabilities = this.model.getGroup().getAdditionalCapabilities(version, this.id);
            SetCapabilityUtils.formUnion(this.capabilities, additionalCapabilities);
            logger.debug("PLACES",
                    "Place " + this.name + " has newer Version " + version + ", now supports: " + this.capabilities);
        }
    }

    private void refresh(final Gateway gateway) throws InternalSDKError {
        // Old gateway accounts are removed first, so repeated refreshes leave at most one gateway
        // account from this method.
        accounts.removeIf(account -> account.direction == Account.Direction.GATEWAY);

        final License license = this.ipercloudAttributes == null || this.ipercloudAttributes.licenses == null ? null :
                this.ipercloudAttributes.licenses.stream().filter(r -> r.getType() == ILicense.Typology.IPERCLOUD)
                        .findFirst().orElse(null);

        // Counts as unlicensed when there is no IPERCLOUD license or its status is EXPIRED,
        // UNDEFINED or null.
        final boolean isUnlicensed = license == null ||
                Arrays.stream(new ILicense.Status[] {ILicense.Status.EXPIRED, ILicense.Status.UNDEFINED, null})
                        .anyMatch(s -> license.getStatus() == s);

        final boolean isHybridInAvatarMode = this.typology == Typology.HYBRID && gateway.getMode() == Gateway.Mode.AVATAR;

        // For example, a HYBRID place whose gateway reports AVATAR mode and whose license is
        // EXPIRED becomes NOT_AUTHORIZED, with an empty capability set and no gateway account. The
        // same place with a license in any other status, or any non-hybrid place, gets a new
        // GATEWAY account at the gateway's address.
        if (isUnlicensed && isHybridInAvatarMode) {
            this.update(Status.NOT_AUTHORIZED);
            this.capabilities.clear();
        } else {
            add(new Account(gateway.getAddress(), "", Account.Direction.GATEWAY, this.id, Integer.MAX_VALUE, Account.AccountState.UNLOCKED));
        }
    }

    /**
     * Adds a package-private loaded list to the three subsets.
     */
    public static final class PlacesSubsetsExtended extends PlacesSubsets {

        final ArrayList<Place> loaded;

        public PlacesSubsetsExtended(ArrayList<Place> inserted,
                                     ArrayList<Place> updated,
                                     ArrayList<Place> removed,
                                     ArrayList<Place> loaded)
        {
            super(inserted, updated, removed);
            this.loaded = loaded;
        }
    }

    /**
     * Groups places into inserted, updated and removed lists, stored as given without copies.
     */
    public static class PlacesSubsets {
        public final ArrayList<Place> inserted;
        public final ArrayList<Place> updated;
        public final ArrayList<Place> removed;

        public PlacesSubsets(ArrayList<Place> inserted, ArrayList<Place> updated, ArrayList<Place> removed) {
            this.inserted = inserted;
            this.updated = updated;
            this.removed = removed;
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect this place and any copy sharing
     * the list.
     */
    public ArrayList<Account> getAccounts() {
        return accounts;
    }

    @Override
    public Set<Capability> getCapabilities() {
        return capabilities;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public int getChannelNumber() {
        return channelNumber;
    }

    public String getChecksum() {
        return checksum;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public InteractionAvailability getInteractionAvailability() {
        return interactionAvailability;
    }

    @Override
    public IpercloudAttributes getIpercloudAttributes() {
        return ipercloudAttributes;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Relation getRelation() {
        return relation;
    }

    @Override
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Typology getTypology() {
        return typology;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setCapabilities(Set<Capability> cabilities) {
        this.capabilities = cabilities;
    }

    /**
     * Package-private; PlaceEnablerService sets the flag before syncing and inverts it on failure.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
