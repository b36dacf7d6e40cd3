/*
 * Holds IperCloud phone-number settings and the list of licenses. It derives the device-token
 * status and whether phone fallback can be switched on from those licenses. It clones with a fresh
 * list and compares on all three fields.
 */
package com.norbero.callmesdk.models.places;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.licenses.License;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public class IpercloudAttributes implements Cloneable {
    public boolean isIperCloudPhoneNumberEnabled;
    public String iperCloudPhoneNumber;
    public List<License> licenses;

    public IpercloudAttributes(boolean isIperCloudPhoneNumberEnabled, String iperCloudPhoneNumber, List<License> licenses) {
        this.iperCloudPhoneNumber = iperCloudPhoneNumber;
        // The enabled flag only survives when a phone number is present. For example, (true, "",
        // licenses) stores false.
        this.isIperCloudPhoneNumberEnabled = !TextUtils.isEmpty(iperCloudPhoneNumber) && isIperCloudPhoneNumberEnabled;
        this.licenses = licenses;
    }

    /**
     * Reads the first IPERCLOUD license. A missing license gives UNDEFINED, and so do a null list
     * or a license with a null type, because the NullPointerException is caught.
     */
    public ILicense.DeviceTokenStatus getDeviceTokenStatus() {
        var tokenStatus = ILicense.DeviceTokenStatus.UNDEFINED;
        try {
            var iperCloudLicense = this.licenses.stream().filter(license -> license.getType().equals(ILicense.Typology.IPERCLOUD)).findFirst();
            if (iperCloudLicense.isPresent()) {
                tokenStatus = iperCloudLicense.get().getDeviceTokenStatus();
            }
        } catch (NullPointerException | NoSuchElementException ignored) {

        }
        return tokenStatus;
    }

    /**
     * Returns true only when a TEL_FALLBACK license exists with a status other than EXPIRED or
     * UNDEFINED, and the device token status is REFRESH_TOKEN or TOKEN_NOT_REQUIRED. A null
     * license list returns false.
     */
    public boolean isPhoneFallbackActivable() {
        var tokenStatus = getDeviceTokenStatus();
        try {
            var telFallbackIsActive = licenses.stream()
                    .filter(license -> license.getType().equals(ILicense.Typology.TEL_FALLBACK))
                    .findFirst()
                    .orElse(null);

            final var fallbackReadiness =
                    telFallbackIsActive != null &&
                            telFallbackIsActive.getStatus() != ILicense.Status.EXPIRED &&
                            telFallbackIsActive.getStatus() != ILicense.Status.UNDEFINED;

            final var deviceTokenReadiness =
                    tokenStatus == ILicense.DeviceTokenStatus.REFRESH_TOKEN ||
                            tokenStatus == ILicense.DeviceTokenStatus.TOKEN_NOT_REQUIRED;

            return fallbackReadiness && deviceTokenReadiness;
        } catch (NullPointerException | NoSuchElementException ignored) {
            return false;
        }
    }

    @Override
    public IpercloudAttributes clone() {
        try {
            var clone = (IpercloudAttributes) super.clone();
            clone.isIperCloudPhoneNumberEnabled = isIperCloudPhoneNumberEnabled;
            clone.iperCloudPhoneNumber = iperCloudPhoneNumber;
            // Copies the list into a new ArrayList, so adding to or removing from the clone's list
            // leaves the original list unchanged. The License elements themselves are shared.
            clone.licenses = new ArrayList<>(licenses);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IpercloudAttributes that = (IpercloudAttributes) o;
        return isIperCloudPhoneNumberEnabled == that.isIperCloudPhoneNumberEnabled && Objects.equals(iperCloudPhoneNumber, that.iperCloudPhoneNumber) && Objects.equals(licenses, that.licenses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isIperCloudPhoneNumberEnabled, iperCloudPhoneNumber, licenses);
    }
}
