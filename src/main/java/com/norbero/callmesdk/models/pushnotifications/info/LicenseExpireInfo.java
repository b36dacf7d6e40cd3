/*
 * Describes a license near expiry: its type, a duration given as a number plus a free-text unit,
 * and the days left, on top of the place name. build maps a cloud payload field by field into the
 * public constructor, which wraps the duration pair in the nested value class. Equality and
 * hashing combine every field with the inherited place name.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

import java.util.Objects;

public class LicenseExpireInfo extends BasicInfo {

    /**
     * Enum valueOf throws IllegalArgumentException unless the licence type matches a constant name
     * exactly. longValue throws NullPointerException when duration or remaining days are absent,
     * so a malformed payload fails here instead of producing a partial object.
     */
    public static LicenseExpireInfo build(CloudNotification.Payload notification) {
        return new LicenseExpireInfo(
                notification.getChannelRelationName(),
                ILicense.Typology.valueOf(notification.getLicenceType()),
                notification.getLicenceDuration().longValue(),
                notification.getLicenceDurationUnit(),
                notification.getLicenceRemainingDays().longValue()
        );
    }

    private final ILicense.Typology type;
    private final Duration duration;
    private final long remainingDays;

    public LicenseExpireInfo(String placeName, ILicense.Typology type, long durationValue, String durationUnit, long remainingDays) {
        super(placeName);
        this.type = type;
        this.duration = new Duration(durationValue, durationUnit);
        this.remainingDays = remainingDays;
    }

    @Override
    public int hashCode() {
        // The sum stays consistent with equals, because every summed field is also compared there.
        return super.hashCode() + type.hashCode() + Long.hashCode(this.remainingDays) + duration.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // super.equals already guarantees the same class, so the casts are safe
        return super.equals(o)
                && (Objects.equals(this.duration, ((LicenseExpireInfo) o).duration)
                && this.remainingDays == ((LicenseExpireInfo) o).remainingDays
                && this.type == ((LicenseExpireInfo) o).type);
    }

    @Override
    public String toString() {
        return "License Expire Info Notification of license type: "
                + type
                + ", has following remaining days: "
                + remainingDays
                + ", related to "
                + super.toString();
    }

    public Duration getDuration() {
        return duration;
    }

    public long getRemainingDays() {
        return remainingDays;
    }

    public ILicense.Typology getType() {
        return type;
    }

    public static class Duration {
        private final long value;
        private final String unit;

        public Duration(long value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value) + unit.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Duration duration = (Duration) o;
            // Both value and unit must match, and the unit comparison is case sensitive, so 30
            // "days" and 30 "DAYS" differ.
            return value == duration.value && unit.equals(duration.unit);
        }

        @Override
        public String toString() {
            // For example, value 30 and unit days print as Duration: 30 days.
            return "Duration: " + value + " " + unit;
        }

        public String getUnit() {
            return unit;
        }

        public long getValue() {
            return value;
        }
    }
}
