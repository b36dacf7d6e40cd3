/*
 * Bundles one stored place row with its account, license and capability records, and converts
 * between that bundle and the SDK's Place model. toPlace rebuilds a Place. Licenses become
 * Ipercloud attributes only when at least one is present. Capabilities are mapped from the stored
 * records and then joined by a SUPPORT_CALLS capability, unless the status is "notAuthorized".
 * fromPlace and fromPlaces go the other way, splitting a Place into its row, accounts, licenses
 * and capabilities.
 */
package com.norbero.callmesdk.database.places;

import com.norbero.callmesdk.database.accounts.RoomAccount;
import com.norbero.callmesdk.database.capabilities.CapabilityAndData;
import com.norbero.callmesdk.database.licenses.RoomLicense;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.licenses.License;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.IpercloudAttributes;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class PlaceAndData {

    public final RoomPlace place;

    public final List<RoomAccount> accounts;

    public final List<RoomLicense> licenses;

    public final List<CapabilityAndData> capabilities;

    public PlaceAndData(RoomPlace place, List<RoomAccount> accounts, List<RoomLicense> licenses,
                        List<CapabilityAndData> capabilities) {
        this.place = place;
        this.accounts = accounts;
        this.licenses = licenses;
        this.capabilities = capabilities;
    }

    public Place toPlace() {
        ArrayList<License> accountLicenses = mapToLicenses(licenses);
        // With zero stored licenses this is null, so the row's phone number and phone-number flag
        // are not passed on to the Place even when the flag is true.
        IpercloudAttributes ipercloudAttributes = accountLicenses.isEmpty() ? null :
                new IpercloudAttributes(
                    place.isPhoneNumberEnabled, place.phoneNumber, accountLicenses
        );
        // Places that are not authorized expose no capabilities
        Set<Capability> placeCapabilities = place.status.equals("notAuthorized") ? new HashSet<>() :
                evaluateCapabilities(place.id);

        // Typology is restored with Enum.valueOf on the stored name, which pairs with the name()
        // that RoomPlace.fromPlace writes. A stored string that matches no constant throws
        // IllegalArgumentException.
        return new Place(
                place.id, place.name, placeCapabilities, IPlace.Model.fromString(place.model), place.enabled, mapToAccounts(accounts), place.mac, place.uid, IPlace.Typology.valueOf(place.placeTypology),
                place.channelId, place.channelNumber, IPlace.Relation.fromValue(place.relationType), ipercloudAttributes,
                IPlace.Status.fromValue(place.status), place.softwareVersion, IPlace.InteractionAvailability.fromValue(place.interactionAvailability),
                place.installationName, place.checksum
        );
    }

    /**
     * Keeps input order, and the result is a mutable ArrayList.
     */
    public static ArrayList<Place> toPlaces(List<PlaceAndData> placesAndAccounts) {
        return placesAndAccounts.stream()
                .map(PlaceAndData::toPlace)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * The row, accounts, licenses and capabilities are each built from the same Place, so together
     * they describe that one place.
     */
    public static PlaceAndData fromPlace(Place place) {
        RoomPlace placeRoom = RoomPlace.fromPlace(place);
        ArrayList<RoomAccount> accounts = RoomAccount.fromAccounts(place.getAccounts());
        // Licenses are copied into a fresh list of License before conversion because
        // RoomLicense.fromLicenses takes a list of License.
        ArrayList<RoomLicense> licenses = RoomLicense.fromLicenses(place.getLicenses().stream()
                .map(license -> (License) license)
                .collect(Collectors.toCollection(ArrayList::new)));
        ArrayList<CapabilityAndData> capabilities = CapabilityAndData.fromCapabilities(place.getCapabilities());
        return new PlaceAndData(placeRoom, accounts, licenses, capabilities);
    }

    public static ArrayList<PlaceAndData> fromPlaces(ArrayList<Place> places) {
        return places.stream()
                .map(PlaceAndData::fromPlace)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private ArrayList<Account> mapToAccounts(List<RoomAccount> roomAccounts) {
        return roomAccounts.stream()
                .map(RoomAccount::toAccount)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private ArrayList<License> mapToLicenses(List<RoomLicense> roomLicenses) {
        return roomLicenses.stream()
                .map(RoomLicense::toLicense)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * A record whose conversion throws InternalSDKError is logged under PLACES and skipped, so one
     * bad record drops only itself. The HashSet also collapses capabilities that are equal.
     */
    private static Set<Capability> mapToCapabilities(List<CapabilityAndData> capabilitiesAndData) {
        Set<Capability> capabilities = new HashSet<>();
        for (CapabilityAndData capAndData : capabilitiesAndData) {
            try {
                capabilities.add(capAndData.toCapability());
            } catch (InternalSDKError ex) {
                SdkLogger.getInstance().warning("PLACES", "Failed to map capability due to exception " + ex);
            }
        }
        return capabilities;
    }

    /**
     * Adds, on top of the stored capabilities, a SUPPORT_CALLS capability for this place carrying
     * auto insertion, intercom and emergency call. How it merges with an existing SUPPORT_CALLS
     * entry is decided by SetCapabilityUtils.insert.
     */
    private Set<Capability> evaluateCapabilities(String placeId) {
        Set<Capability> capabilities = mapToCapabilities(this.capabilities);
        Capability autoInsertion = new Capability(ICapability.Kind.SUPPORT_CALLS, Set.of(Capability.Additional.AUTO_INSERTION, Capability.Additional.INTERCOM, Capability.Additional.EMERGENCY_CALL), placeId);
        SetCapabilityUtils.insert(capabilities, autoInsertion);
        return capabilities;
    }
}
