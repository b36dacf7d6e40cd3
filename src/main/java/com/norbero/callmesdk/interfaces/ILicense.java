package com.norbero.callmesdk.interfaces;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * iPerCloud license data.
 */
public interface ILicense {

    /**
     * Device token state reported for a license; the Gson name and status string must match so
     * that fromValue and deserialisation agree.
     */
    enum DeviceTokenStatus {
        // It is needed or has expired
        @SerializedName("REFRESH_TOKEN")
        REFRESH_TOKEN("REFRESH_TOKEN"),
        // The number of models configured in the license has been reached AND the user is not a shared user (isShared = false)
        @SerializedName("MAX_DEVICES_REACHED")
        MAX_DEVICES_REACHED("MAX_DEVICES_REACHED"),
        // The maximum number of shares is reached AND the user is already a shared user(isShared = true)
        @SerializedName("MAX_SHARES_REACHED")
        MAX_SHARES_REACHED("MAX_SHARES_REACHED"),
        // General backend error
        @SerializedName("BACKEND_ERROR")
        BACKEND_ERROR("BACKEND_ERROR"),
        // The header is missing in the request
        @SerializedName("TOKEN_REQUIRED")
        TOKEN_REQUIRED("TOKEN_REQUIRED"),
        @SerializedName("PUSH_TOKEN_REQUIRED")
        PUSH_TOKEN_REQUIRED("PUSH_TOKEN_REQUIRED"),
        @SerializedName("PUSH_TOKEN_INVALID")
        PUSH_TOKEN_INVALID("PUSH_TOKEN_INVALID"),
        // Token valid
        @SerializedName("TOKEN_VALID")
        TOKEN_VALID("TOKEN_VALID"),
        @SerializedName("EXPIRED")
        EXPIRED("EXPIRED"),
        /**
         * Server sends the literal string "NULL"; it is mapped to UNDEFINED, not to a Java null.
         */
        @SerializedName("NULL")
        UNDEFINED("NULL"),
        @SerializedName("TOKEN_NOT_REQUIRED")
        TOKEN_NOT_REQUIRED("TOKEN_NOT_REQUIRED")
        ;


        private final String status;

        DeviceTokenStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Unrecognised or null strings fall back to UNDEFINED instead of throwing.
         */
        public static DeviceTokenStatus fromValue(String value) {
            return Arrays.stream(DeviceTokenStatus.values()).filter(m -> m.getStatus().equals(value)).findFirst().orElse(UNDEFINED);
        }
    }

    /**
     * License lifecycle state; "NULL" again maps to UNDEFINED, and there is no fallback parser
     * here.
     */
    enum Status {
        @SerializedName("ACTIVE")
        ACTIVE("ACTIVE"),
        @SerializedName("EXPIRED")
        EXPIRED("EXPIRED"),
        @SerializedName("ASSIGNED")
        ASSIGNED("ASSIGNED"),
        @SerializedName("NULL")
        UNDEFINED("NULL"),
        @SerializedName("EXPIRING")
        EXPIRING("EXPIRING");

        private final String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * License typology; the attribute value getters read the value according to the type, e.g. a
     * number of shares or devices.
     */
    enum Typology {
        @SerializedName("IPERCLOUD")
        IPERCLOUD("IPERCLOUD"),
        @SerializedName("TEL_FALLBACK")
        TEL_FALLBACK("TEL_FALLBACK"),
        @SerializedName("N_SHARES")
        N_SHARES("N_SHARES"),
        @SerializedName("N_DEVICES")
        N_DEVICES("N_DEVICES");

        private final String attr;

        Typology(String attr) {
            this.attr = attr;
        }

        public String getAttr() {
            return attr;
        }
    }

    /** Returns the UID */
    String getUid();

    /** Returns the expiration date */
    Long getExpirationDate();
    /** Returns the {@link Long} that contains the millisecond from UNIX epoch */
    Long getExpirationDateInMilliseconds();


    /** Returns the assignment date */
    Long getAssignmentDate();

    /** Returns the placeId of the license */
    String getPlaceId();

    /** Returns the activation date */
    Long getActivationDate();
    /** Returns the {@link Long} that contains the millisecond from UNIX epoch */
    Long getActivationDateInMilliseconds();

    /** Returns the value of the license */
    String getAttributeValue();

    /** Returns the value of the license */
    int getAttributeValueInteger();

    /** Returns the value of the license */
    boolean getAttributeValueBoolean();

    /** Returns the status of the license */
    Status getStatus();

    /** Returns the DeviceTokenStatus of the license */
    DeviceTokenStatus getDeviceTokenStatus();

    /** Returns the type of the license */
    Typology getType();
}
