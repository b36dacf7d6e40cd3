package com.norbero.callmesdk.models.pushnotifications;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.INotification;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.pushnotifications.info.AlarmInfo;
import com.norbero.callmesdk.models.pushnotifications.info.BasicInfo;
import com.norbero.callmesdk.models.pushnotifications.info.CallInfo;
import com.norbero.callmesdk.models.pushnotifications.info.EventInfo;
import com.norbero.callmesdk.models.pushnotifications.info.LicenseExpireInfo;
import com.norbero.callmesdk.models.pushnotifications.info.LicenseRevokeInfo;
import com.norbero.callmesdk.models.pushnotifications.info.MasterChangedInfo;
import com.norbero.callmesdk.models.pushnotifications.info.MasterRevokedInfo;
import com.norbero.callmesdk.models.pushnotifications.info.MissedCallInfo;
import com.norbero.callmesdk.models.pushnotifications.info.NewSharingInfo;
import com.norbero.callmesdk.models.pushnotifications.info.RemoveSharingInfo;
import com.norbero.callmesdk.models.pushnotifications.info.StatusInfo;
import com.norbero.callmesdk.models.pushnotifications.info.UserDisableInfo;
import com.norbero.callmesdk.models.pushnotifications.info.UserEnableInfo;
import com.norbero.callmesdk.pushnotifications.models.CloudNotification;
import com.norbero.callmesdk.pushnotifications.models.SipNotification;
import com.norbero.callmesdk.pushnotifications.models.SpontaneousSipMessage;

import java.util.Map;
import java.util.Objects;

/**
 * Generic notification.
 */
@SuppressWarnings("CanBeFinal")
public class Notification implements INotification {

    static final ILogger logger = SdkLogger.getInstance();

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

        @SerializedName("IM_MSG_SERV")
        SERVICE_STATE,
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

        @SerializedName("call_me_service_state_resp")
        SERVICE_STATE,

        @SerializedName("replace_device")
        REPLACE_DEVICE,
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

    private final TypologyValue typology;

    private final BasicInfo info;

    /**
     * Used only by unknown(); leaves info null so getInfo returns null.
     */
    private Notification(TypologyValue typology) {
        this.typology = typology;
        this.info = null;
    }

    /**
     * Creates a new notification.
     *
     * @param typology the typology
     * @param info the info
     */
    public Notification(TypologyValue typology, CloudNotification.Payload info) {
        this.typology = typology;
        // Typologies outside the cloud set, such as STATUS or REPLACE_DEVICE, get null info; both
        // license expiry typologies share one info type built by a factory method.
        this.info = switch (typology) {
            case NEW_PLACE_SHARING -> new NewSharingInfo(info);
            case REMOVE_PLACE_SHARING -> new RemoveSharingInfo(info);
            case LICENSE_REVOKE -> new LicenseRevokeInfo(info);
            case LICENSE_EXPIRING, LICENSE_EXPIRED -> LicenseExpireInfo.build(info);
            case MASTER_CHANGED -> new MasterChangedInfo(info);
            case MASTER_REVOKED -> new MasterRevokedInfo(info);
            case USER_ENABLE -> new UserEnableInfo(info);
            case USER_DISABLE -> new UserDisableInfo(info);
            default -> null;
        };
    }

    /**
     * Creates a new notification.
     *
     * @param typology the typology
     * @param info the info
     */
    public Notification(TypologyValue typology, SipNotification.Payload info) {
        this.typology = typology;
        EventInfo eventInfo = null;
        // Switching on a null typology throws NullPointerException before info is assigned.
        switch (typology) {
            case ALARMS -> eventInfo = new AlarmInfo(info);
            case MISSED_CALLS -> eventInfo = new MissedCallInfo(info);
            case INCOMING_CALL -> eventInfo = new CallInfo(info);
            case STATUS -> {
                try {
                    // StatusInfo construction can throw InternalSDKError; the error is swallowed
                    // so the notification still exists with null info.
                    eventInfo = new StatusInfo(info);
                } catch (InternalSDKError error) {
                    // an invalid status payload leaves the info empty
                }
            }
            // Any non-SIP typology leaves info null.
            default -> {
            }
        }
        this.info = eventInfo;
    }

    /**
     * Manage unknown notifications.
     *
     * @return an instance of an unknown notification
     */
    public static Notification unknown() {
        return new Notification(TypologyValue.UNKNOWN);
    }

    /**
     * Gets the typology of the notification.
     *
     * @return the typology
     */
    @Override
    public TypologyValue getTypology() {
        return this.typology;
    }

    /**
     * Gets the info about the notification.
     *
     * @return the info
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BasicInfo> T getInfo() {
        // The cast target comes from MAP_INFO for the stored typology, so asking for a different T
        // fails with ClassCastException at the caller's assignment, not here.
        return this.info != null
                ? (T) getInfoClass(this.typology).cast(this.info)
                : null;
    }

    /**
     * Every typology whose constructor builds an info must be listed here, otherwise getInfoClass
     * returns null and getInfo throws NullPointerException on a non-null info. Map.ofEntries
     * rejects duplicate keys at class initialisation.
     */
    private static final Map<TypologyValue, Class<? extends BasicInfo>> MAP_INFO = Map.ofEntries(
            Map.entry(TypologyValue.ALARMS, AlarmInfo.class),
            Map.entry(TypologyValue.MISSED_CALLS, MissedCallInfo.class),
            Map.entry(TypologyValue.INCOMING_CALL, CallInfo.class),
            Map.entry(TypologyValue.STATUS, StatusInfo.class),
            Map.entry(TypologyValue.NEW_PLACE_SHARING, NewSharingInfo.class),
            Map.entry(TypologyValue.REMOVE_PLACE_SHARING, RemoveSharingInfo.class),
            Map.entry(TypologyValue.LICENSE_REVOKE, LicenseRevokeInfo.class),
            Map.entry(TypologyValue.LICENSE_EXPIRING, LicenseExpireInfo.class),
            Map.entry(TypologyValue.LICENSE_EXPIRED, LicenseExpireInfo.class),
            Map.entry(TypologyValue.MASTER_CHANGED, MasterChangedInfo.class),
            Map.entry(TypologyValue.MASTER_REVOKED, MasterRevokedInfo.class),
            Map.entry(TypologyValue.USER_ENABLE, UserEnableInfo.class),
            Map.entry(TypologyValue.USER_DISABLE, UserDisableInfo.class)
    );

    /**
     * Gets the typology of the {@code BasicInfo} class that corresponds to the given {@link TypologyValue}.
     *
     * @param typology A {@link TypologyValue} that represents the typology of the information to be returned.
     * @return the {@code BasicInfo} class that corresponds to the given {@link TypologyValue}.
     */
    public static Class<? extends BasicInfo> getInfoClass(TypologyValue typology) {
        // UNKNOWN is excluded explicitly; any other typology missing from MAP_INFO also yields
        // null.
        return typology != TypologyValue.UNKNOWN ? MAP_INFO.get(typology) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Notification that = (Notification) o;
        // Equality depends on the info classes' own equals; two notifications of the same typology
        // with null info are equal.
        return typology == that.typology && Objects.equals(info, that.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typology, info);
    }

    /**
     * Extracts the {@link TypologyValue} of a notification from SIP notifications,
     * cloud notifications and spontaneous SIP messages.
     */
    public static final class Typology {

        /**
         * Returns the typology of the notification from a SIP notification.
         *
         * @param sipNotification The SIP notification for which the typology is to be determined.
         * @return The {@link TypologyValue} corresponding to the key of the given SIP notification.
         */
        public static TypologyValue fromSipNotification(SipNotification sipNotification) {
            // Logged before the null check, so it is emitted even when the input is null.
            logger.debug("PUSH_NOTIFICATIONS", "Successfully parsed SIP notification. Extracting type...");
            if ((sipNotification == null) || (sipNotification.getKey() == null)) {
                return TypologyValue.UNKNOWN;
            }

            // The switch must cover every SipNotificationType constant; adding one without a case
            // here breaks compilation.
            return switch (sipNotification.getKey()) {
                case SIP_ALARMS -> TypologyValue.ALARMS;
                case SIP_MISSED_CALLS -> TypologyValue.MISSED_CALLS;
                case SIP_INCOMING_CALL -> TypologyValue.INCOMING_CALL;
                // SERVICE_STATE maps to STATUS, the typology the SIP payload constructor uses to
                // build StatusInfo.
                case SERVICE_STATE -> TypologyValue.STATUS;
            };
        }

        /**
         * Gets the typology of a notification from the given cloud notification payload.
         *
         * @param cloudNotification the {@link CloudNotification} object that represents the notification
         * @return the {@link TypologyValue} of the notification, or {@link TypologyValue#UNKNOWN} if the notification, payload or action is null.
         */
        public static TypologyValue fromCloudNotification(CloudNotification cloudNotification) {
            if ((cloudNotification == null)
                    || (cloudNotification.getPayload() == null)
                    || (cloudNotification.getPayload().getAction() == null)) {
                return TypologyValue.UNKNOWN;
            }

            // Exhaustive over CloudNotificationType; a new constant must be mapped here. An action
            // string not matching any serialized name is expected to deserialize to null and hit
            // the UNKNOWN branch above.
            return switch (cloudNotification.getPayload().getAction()) {
                case CLOUD_NEW_SHARING -> TypologyValue.NEW_PLACE_SHARING;
                case CLOUD_REMOVE_SHARING -> TypologyValue.REMOVE_PLACE_SHARING;
                case MASTER_HAS_CHANGED -> TypologyValue.MASTER_CHANGED;
                case MASTER_REVOKED -> TypologyValue.MASTER_REVOKED;
                case USER_ENABLE -> TypologyValue.USER_ENABLE;
                case USER_DISABLE -> TypologyValue.USER_DISABLE;
                case LICENSE_REVOKE -> TypologyValue.LICENSE_REVOKE;
                case LICENSE_EXPIRING -> TypologyValue.LICENSE_EXPIRING;
                case LICENSE_EXPIRED -> TypologyValue.LICENSE_EXPIRED;
                // A cloud SERVICE_STATE also maps to STATUS, but the cloud payload constructor
                // builds no info for it, so its info stays null.
                case SERVICE_STATE -> TypologyValue.STATUS;
                // REPLACE_DEVICE has no MAP_INFO entry and no info is built for it.
                case REPLACE_DEVICE -> TypologyValue.REPLACE_DEVICE;
            };
        }

        /**
         * Determines the type of the notification based on the provided SpontaneousSipMessage instance.
         *
         * @param message The SpontaneousSipMessage instance to use for determining the notification type.
         *                If the message is null or does not have a type, the method returns {@link TypologyValue#UNKNOWN}.
         * @return The corresponding {@link TypologyValue} for the given SpontaneousSipMessage instance.
         */
        public static TypologyValue fromSpontaneousSipMessage(SpontaneousSipMessage message) {
            if ((message == null) || (message.getType() == null)) {
                return TypologyValue.UNKNOWN;
            }

            // Spontaneous messages reuse the ALARMS and MISSED_CALLS typologies of SIP
            // notifications.
            return switch (message.getType()) {
                case SPONTANEOUS_ALARMS -> TypologyValue.ALARMS;
                case SPONTANEOUS_MISSED_CALLS -> TypologyValue.MISSED_CALLS;
            };
        }
    }
}
