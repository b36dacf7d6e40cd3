/*
 * Read-only description of one purchasable renewal product, which ProductFetcher builds from a
 * bundle's store id, description, attribute type, bundle id, duration unit and duration.
 */
package com.norbero.callmesdk.inapppurchase;

import java.util.Objects;

public class RenewalLicense {
    private final String storeId;
    private final String licId;
    private final String attrType;
    private final String bundleId;
    private final String durationUnit;
    private final int duration;

    public RenewalLicense(String storeId, String licId, String attrType, String bundleId, String durationUnit, int duration) {
        this.storeId = storeId;
        this.licId = licId;
        this.attrType = attrType;
        this.bundleId = bundleId;
        this.durationUnit = durationUnit;
        this.duration = duration;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getLicId() {
        return licId;
    }

    public String getAttrType() {
        return attrType;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public int getDuration() {
        return duration;
    }


    @Override
    public boolean equals(Object obj) {
        // Equality depends only on storeId. Two licences with the same store id but different
        // durations therefore compare equal, and two null store ids also match through
        // Objects.equals.
        return obj instanceof RenewalLicense && Objects.equals(this.storeId, ((RenewalLicense) obj).storeId);
    }

}
