package com.norbero.callmesdk.models.pushnotifications;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

/**
 * Represents a notification message.
 */
@SuppressWarnings("CanBeFinal")
public class NotificationData {

    /**
     * Represents the Sip notification types.
     */
    public enum SipNotificationType {

        @SerializedName("IM_MSG_ALRM")
        SIP_ALARMS,

        @SerializedName("IM_MSG_MISSED_CALL")
        SIP_MISSED_CALLS,

        @SerializedName("IC_MSG")
        SIP_INCOMING_CALL,
    }

    /**
     * Represents the Cloud notification types.
     */
    public enum CloudNotificationType {

        @SerializedName("set_new_sharing")
        CLOUD_NEW_SHARING,

        @SerializedName("remove_sharing")
        CLOUD_REMOVE_SHARING,

        @SerializedName("set_master_user")
        MASTER_HAS_CHANGED,

        @SerializedName("remove_master_user")
        MASTER_REVOKED,

        @SerializedName("restore_sharing")
        USER_ENABLE,

        @SerializedName("suspend_sharing")
        USER_DISABLE,

        @SerializedName("disconnected_device")
        LICENSE_REVOKE,

        @SerializedName("licence_expiring")
        LICENSE_EXPIRING,

        @SerializedName("licence_expired")
        LICENSE_EXPIRED,
    }

    /**
     * Represents the Spontaneous notification types.
     */
    public enum SpontaneousNotificationType {

        @SerializedName("get_alarms_resp")
        SPONTANEOUS_ALARMS,

        @SerializedName("get_missed_calls_resp")
        SPONTANEOUS_MISSED_CALLS
    }

    /**
     * Defines the types of push messages.
     */
    public enum NotificationType {
        /**
         * Constant order matters only if ordinal values are stored or compared elsewhere; UNKNOWN
         * sits in the middle, so appending keeps existing ordinals.
         */
        ALARMS,
        MISSED_CALLS,
        INCOMING_CALL,
        NEW_PLACE_SHARING,
        REMOVE_PLACE_SHARING,
        MASTER_HAS_CHANGED,
        UNKNOWN,
        LICENSE_REVOKE,
        LICENSE_EXPIRING,
        LICENSE_EXPIRED,
        MASTER_REVOKED,
        USER_ENABLE,
        USER_DISABLE
    }

    /**
     * Defines the notification type.
     */
    public final NotificationType type;

    /**
     * Provides the notification info payload.
     */
    public final NotificationInfo info;

    /**
     * Creates a notification message.
     *
     * @param type the notification type
     * @param info the notification info payload
     */
    public NotificationData(NotificationType type, NotificationInfo info) {
        // Neither argument is checked; info may be null for types that carry no payload.
        this.type = type;
        this.info = info;
    }

    /**
     * Defines a public notification payload.
     */
    public static class NotificationInfo {

        /**
         * Optional relation name.
         */
        public final String relationName;

        /**
         * Optional sharing sender.
         */
        public final String sharingSender;

        /**
         * Optional sharing receiver.
         */
        public final String sharingReceiver;

        /**
         * Optional sharable indication.
         */
        public final Boolean isSharable;

        /**
         * Optional license type.
         */
        public String licenseType;

        /**
         * Optional license duration.
         */
        public BigInteger licenseDuration;

        /**
         * Optional license duration unit.
         */
        public String licenseDurationUnit;

        /**
         * Optional license remaining days.
         */
        public BigInteger licenseRemainingDays;

        /**
         * Creates a notification payload.
         *
         * @param relationName the relation name
         * @param sharingSender the sharing sender
         * @param sharingReceiver the sharing receiver
         * @param isSharable the sharable indication
         * @param licenseType the license type
         * @param licenseDuration the license duration
         * @param licenseDurationUnit the license duration unit
         * @param licenseRemainingDays the license remaining days
         */
        public NotificationInfo(String relationName, String sharingSender, String sharingReceiver, Boolean isSharable,
                                String licenseType, BigInteger licenseDuration, String licenseDurationUnit, BigInteger licenseRemainingDays) {
            // All payload fields are optional; which ones are filled depends on the notification
            // type, and unused ones are expected to be null.
            this.relationName = relationName;
            this.sharingSender = sharingSender;
            this.sharingReceiver = sharingReceiver;
            this.isSharable = isSharable;
            // The license fields are not final, unlike the sharing fields, so they can be set
            // after construction.
            this.licenseType = licenseType;
            this.licenseDuration = licenseDuration;
            this.licenseDurationUnit = licenseDurationUnit;
            this.licenseRemainingDays = licenseRemainingDays;
        }
    }
}
