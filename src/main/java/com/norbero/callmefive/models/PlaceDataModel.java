/*
 * Wraps an SDK place and derives from it a set of warnings that callers read either as a yes/no or
 * as the single most severe one. The constructor and setPlace both store the place and then call
 * evaluateWarning. That method rebuilds the set through the license, token and status checks, and
 * then the phone fallback check. Shared users and the two timestamps are kept beside the place and
 * are left alone when it changes.
 */
package com.norbero.callmefive.models;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceUser;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class PlaceDataModel {
    private IPlace place;
    /**
     * The same list instance is kept for the object's life: setSharedUsers copies elements into it
     * and getSharedUsers returns it, so edits made by callers show up here.
     */
    private final ArrayList<IPlaceUser> sharedUsers = new ArrayList<>();
    /**
     * Recreated on each evaluateWarning call; being a set, a warning added twice appears only
     * once.
     */
    private Set<WarningPriority> warningPriorities;
    /**
     * Null until its setter is called, and kept as it is across setPlace.
     */
    private BigInteger last_alarm_ts;
    private BigInteger last_missed_call_ts;

    public enum LicenseType {
        IPERCLOUD,
        FALLBACK,
        NONE ;
    }
    /**
     * getHigherWarning picks the warning with the largest number, so IPERCLOUD_LICENSE_EXPIRED (7)
     * outranks all others. NONE sits at Integer.MIN_VALUE and only comes back as the result for an
     * empty set.
     */
    public enum WarningPriority {
        NONE(Integer.MIN_VALUE),
        PHONE_FALLBACK_NOT_ASSOCIATE(0),
        FALLBACK_LICENSE_EXPIRING(1),
        IPERCLOUD_LICENSE_EXPIRING(2),
        UNREACHABLE(3),
        HYBRID_NOT_AUTHORIZED(4),
        FALLBACK_LICENSE_EXPIRED(5),
        INVALID_TOKEN_DEVICE(6),
        IPERCLOUD_LICENSE_EXPIRED(7),
        ;
        private final int priority;
        WarningPriority(int priority) {
            this.priority = priority;
        }
    }

    public PlaceDataModel(IPlace place) {
        this.place = place;
        evaluateWarning();
    }

    public String getSdkIdPlace() {
        return place.getId();
    }

    public String getItemName() {
        return place.getName();
    }

    public boolean isDisabled() {
        return !place.isEnabled();
    }

    public void setPlace(IPlace place) {
        this.place = place;
        evaluateWarning();
    }

    public IPlace.Status getStatus() {
        return place.getStatus();
    }

    /**
     * Only a MAX_DEVICES_REACHED or EXPIRED token status adds a warning; any other status adds
     * nothing.
     */
    private void evaluateInvalidTokenStatus() {
        ILicense.DeviceTokenStatus deviceTokenStatus = this.place.getDeviceTokenStatus();
        if (deviceTokenStatus == ILicense.DeviceTokenStatus.MAX_DEVICES_REACHED || deviceTokenStatus == ILicense.DeviceTokenStatus.EXPIRED) {
            this.warningPriorities.add(WarningPriority.INVALID_TOKEN_DEVICE);
        }
    }

    /**
     * Runs only for AVATAR and HYBRID places. An expiring IPERCLOUD license and an expiring
     * TEL_FALLBACK license each add their own warning, so both can be present at once; findFirst
     * only tests whether such a license exists.
     */
    private void evaluateTypeLicenseExpiring() {
        if (evaluateLicenseTypeAboutTypology() == LicenseType.NONE) {
            return;
        }
        List<ILicense> currentLicenses = this.place.getLicenses();

        Optional<ILicense> iperCloudLicNotUseAndExpiring = currentLicenses.stream()
                .filter(iLicense -> (iLicense.getStatus() == ILicense.Status.EXPIRING && iLicense.getType().equals(ILicense.Typology.IPERCLOUD)))
                .findFirst();

        Optional<ILicense> fallbackLicNotUseAndExpiring = currentLicenses.stream()
                .filter(iLicense -> (iLicense.getStatus() == ILicense.Status.EXPIRING && iLicense.getType().equals(ILicense.Typology.TEL_FALLBACK)))
                .findFirst();

        iperCloudLicNotUseAndExpiring.ifPresent(iLicense -> this.warningPriorities.add(WarningPriority.IPERCLOUD_LICENSE_EXPIRING));
        fallbackLicNotUseAndExpiring.ifPresent(iLicense -> this.warningPriorities.add(WarningPriority.FALLBACK_LICENSE_EXPIRING));
    }

    /**
     * Works like the expiring check but for EXPIRED licenses: a HYBRID place with an expired
     * IPERCLOUD license gets IPERCLOUD_LICENSE_EXPIRED, while a CLASSIC place with the same
     * license gets nothing.
     */
    private void evaluateTypeLicenseExpired() {
        if (evaluateLicenseTypeAboutTypology() == LicenseType.NONE) {
            return;
        }
        List<ILicense> currentLicenses = this.place.getLicenses();

        Optional<ILicense> iperCloudLicNotUseAndExpiring = currentLicenses.stream()
                .filter(iLicense -> (iLicense.getStatus() == ILicense.Status.EXPIRED && iLicense.getType().equals(ILicense.Typology.IPERCLOUD)))
                .findFirst();

        Optional<ILicense> fallbackLicNotUseAndExpiring = currentLicenses.stream()
                .filter(iLicense -> (iLicense.getStatus() == ILicense.Status.EXPIRED && iLicense.getType().equals(ILicense.Typology.TEL_FALLBACK)))
                .findFirst();

        iperCloudLicNotUseAndExpiring.ifPresent(iLicense -> this.warningPriorities.add(WarningPriority.IPERCLOUD_LICENSE_EXPIRED));
        fallbackLicNotUseAndExpiring.ifPresent(iLicense -> this.warningPriorities.add(WarningPriority.FALLBACK_LICENSE_EXPIRED));
    }

    /**
     * CLASSIC and any typology not listed give NONE, which switches off both license checks.
     */
    private LicenseType evaluateLicenseTypeAboutTypology() {
        switch (this.place.getTypology()) {
            case CLASSIC:
                return LicenseType.NONE;
            case AVATAR:
            case HYBRID:
                return LicenseType.IPERCLOUD;
            default:
                return LicenseType.NONE;
        }
    }

    public boolean isFallbackEnable() {
        return this.place.isIperCloudPhoneNumberEnabled();
    }

    public boolean isOwner() {
        return place.getRelation() == IPlace.Relation.OWNER;
    }

    public boolean hasWarning() {
        return !this.warningPriorities.isEmpty();
    }

    /**
     * A fresh set drops any warnings left from an earlier place. The token check must run before
     * the fallback check below, because isAvailableFallback reads INVALID_TOKEN_DEVICE from this
     * set.
     */
    private void evaluateWarning() {
        warningPriorities = new HashSet<>();
        evaluateTypeLicenseExpired();
        evaluateTypeLicenseExpiring();
        evaluateInvalidTokenStatus();
        evaluateStatusPlace();

        // Example: an owner whose place allows phone fallback, with a valid token and a null or
        // empty phone number, gets PHONE_FALLBACK_NOT_ASSOCIATE.
        if (isAvailableFallback() && !isPhoneNumberConfigured()) {
            warningPriorities.add(WarningPriority.PHONE_FALLBACK_NOT_ASSOCIATE);
        }
    }

    public boolean isAvailableFallback() {
        return isOwner() && this.place.couldActivatePhoneFallback() && !isInvalidTokenDevice();
    }

    public boolean isPhoneNumberConfigured() {
        return !TextUtils.isEmpty(this.place.getIperCloudPhoneNumber());
    }

    private boolean isInvalidTokenDevice() {
        return this.warningPriorities.contains(WarningPriority.INVALID_TOKEN_DEVICE);
    }

    /**
     * MISALIGNED, NOT_READY and UNREACHABLE all collapse into the UNREACHABLE warning, and
     * NOT_AUTHORIZED gives HYBRID_NOT_AUTHORIZED; any other status adds nothing.
     */
    private void evaluateStatusPlace() {
        switch (this.place.getStatus()) {
            case MISALIGNED:
            case NOT_READY:
            case UNREACHABLE:
                this.warningPriorities.add(WarningPriority.UNREACHABLE);
                break;
            case NOT_AUTHORIZED:
                this.warningPriorities.add(WarningPriority.HYBRID_NOT_AUTHORIZED);
                break;
            default:
                break;
        }
    }

    /**
     * Example: a set holding FALLBACK_LICENSE_EXPIRING (1) and UNREACHABLE (3) returns
     * UNREACHABLE, and an empty set returns NONE.
     */
    public WarningPriority getHigherWarning() {
        return this.warningPriorities.stream().max(Comparator.comparingInt((priority) -> priority.priority)).orElse(WarningPriority.NONE);
    }

    public String getDeviceModel() {
        return this.place.getModel().getModelName();
    }

    public void setSharedUsers(ArrayList<IPlaceUser> sharedUsers){
        this.sharedUsers.clear();
        this.sharedUsers.addAll(sharedUsers);
    }

    public BigInteger getLastAlarmTs() {
        return last_alarm_ts;
    }

    public BigInteger getLastMissedCallTs() {
        return last_missed_call_ts;
    }

    public IPlace getPlace() {
        return place;
    }

    public ArrayList<IPlaceUser> getSharedUsers() {
        return sharedUsers;
    }

    public void setLastAlarmTs(BigInteger last_alarm_ts) {
        this.last_alarm_ts = last_alarm_ts;
    }

    public void setLastMissedCallTs(BigInteger last_missed_call_ts) {
        this.last_missed_call_ts = last_missed_call_ts;
    }
}
