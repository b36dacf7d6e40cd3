/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * places.RemotePlaceLoader, licenses, inapppurchase and forcerefresh).
 *
 * A licence of a place as get_my_devices lists it. Only a test's own call on the stand-in
 * (CloudServer.addLicence) or the assignment of a purchase the test recorded as paid creates one;
 * nothing in the stand-in changes a licence's status or expiry afterwards, and a licence whose
 * expiry has passed on the stand-in's clock is reported EXPIRED whatever its stored status.
 */
package com.norbero.stubs.cloud;

import java.util.Set;

public final class CloudLicence {

    /** The ATTR_TYPE values the SDK parses with ILicense.Typology.valueOf. */
    public static final Set<String> TYPOLOGIES = Set.of("IPERCLOUD", "TEL_FALLBACK", "N_SHARES", "N_DEVICES");

    /** The LIC_STATUS values the SDK parses with ILicense.Status.valueOf. */
    public static final Set<String> STATUSES = Set.of("ACTIVE", "EXPIRED", "ASSIGNED", "UNDEFINED", "EXPIRING");

    private final String uid;
    private final String typology;
    private final String status;
    private final long assignmentDate;
    private final long activationDate;
    private final Long expirationDate;
    private final String attributeValue;

    CloudLicence(String uid, String typology, String status, long assignmentDate, long activationDate, Long expirationDate, String attributeValue) {
        if (!TYPOLOGIES.contains(typology)) {
            throw new IllegalArgumentException("Unknown licence typology " + typology + ", expected one of " + TYPOLOGIES);
        }
        if (!STATUSES.contains(status)) {
            throw new IllegalArgumentException("Unknown licence status " + status + ", expected one of " + STATUSES);
        }
        this.uid = uid;
        this.typology = typology;
        this.status = status;
        this.assignmentDate = assignmentDate;
        this.activationDate = activationDate;
        this.expirationDate = expirationDate;
        this.attributeValue = attributeValue;
    }

    public String getUid() {
        return uid;
    }

    public String getTypology() {
        return typology;
    }

    /**
     * The status the licence was given.
     */
    public String getStatus() {
        return status;
    }

    /**
     * The status at the given time (epoch seconds): EXPIRED once the expiry has passed.
     */
    public String statusAt(long nowSeconds) {
        if (expirationDate != null && expirationDate <= nowSeconds) {
            return "EXPIRED";
        }
        return status;
    }

    /**
     * True when the licence is in force at the given time: ACTIVE, EXPIRING or ASSIGNED and not
     * past its expiry.
     */
    public boolean isValidAt(long nowSeconds) {
        String current = statusAt(nowSeconds);
        return current.equals("ACTIVE") || current.equals("EXPIRING") || current.equals("ASSIGNED");
    }

    public long getAssignmentDate() {
        return assignmentDate;
    }

    public long getActivationDate() {
        return activationDate;
    }

    /**
     * Epoch seconds; null for a licence without expiry.
     */
    public Long getExpirationDate() {
        return expirationDate;
    }

    /**
     * "true"/"false" for IPERCLOUD and TEL_FALLBACK, a number for N_SHARES and N_DEVICES.
     */
    public String getAttributeValue() {
        return attributeValue;
    }

    /**
     * The number an N_SHARES or N_DEVICES licence grants; -1 when the value is not a number.
     */
    int attributeValueInt() {
        try {
            return Integer.parseInt(attributeValue);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String toString() {
        return "CloudLicence{" + uid + ", " + typology + ", " + status + (expirationDate != null ? ", expires " + expirationDate : "") + "}";
    }
}
