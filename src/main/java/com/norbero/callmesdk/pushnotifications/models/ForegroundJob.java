/*
 * Describes a unit of work triggered by a push message as a JobType plus a RetrieveInfo that says
 * where the data comes from. The SIP factory takes the job type from the notification key and the
 * target from its to-uri. The cloud factory takes the type from the payload action and the target
 * from the device uid and channel number. Missing or unparsable input falls back to UNKNOWN or to
 * NO_INFO instead of throwing. JobType also groups types into SIP and cloud sets and checks
 * whether a place's capabilities allow a job.
 */
package com.norbero.callmesdk.pushnotifications.models;

import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class ForegroundJob {
    public final JobType type;
    public final RetrieveInfo retrieveInfo;

    public ForegroundJob(JobType type, RetrieveInfo retrieveInfo) {
        this.type = type;
        this.retrieveInfo = retrieveInfo;
    }

    public static ForegroundJob fromSipNotification(SipNotification notification) {
        JobType jobType = JobType.fromSipNotification(notification);
        // The notification must be non-null here. JobType.fromSipNotification accepts null, but
        // getToUri does not.
        RetrieveInfo retrieveInfo = RetrieveInfo.fromUri(notification.getToUri());
        return new ForegroundJob(jobType, retrieveInfo);
    }

    public static ForegroundJob fromCloudNotification(CloudNotification notification) {
        JobType jobType = JobType.fromCloudNotification(notification);
        // The notification itself must be non-null, and only a null payload is handled.
        CloudNotification.Payload payload = notification.getPayload();
        // When the payload is missing, fromCloudNotification has already returned UNKNOWN. The job
        // then becomes UNKNOWN with NO_INFO.
        if (payload == null) {
            SdkLogger.getInstance().error("PUSH_NOTIFICATIONS", "Cloud notification payload is null fot type " + jobType);
            RetrieveInfo retrieveInfo = RetrieveInfo.fromNoInfo();
            return new ForegroundJob(jobType, retrieveInfo);
        }
        String deviceUid = payload.getDeviceUid();
        String channelNumber = payload.getChannelNumber();
        RetrieveInfo retrieveInfo;
        // Both values are required. For example, uid "abc" with channel "3" gives
        // IDENTIFIERS("abc", 3). Channel "x3", or "3" with surrounding spaces, makes parseInt
        // throw, which gives NO_INFO.
        if (TextUtils.isEmpty(deviceUid) || TextUtils.isEmpty(channelNumber)) {
            retrieveInfo = RetrieveInfo.fromNoInfo();
        } else {
            try {
                retrieveInfo = RetrieveInfo.fromIdentifier(deviceUid, Integer.parseInt(channelNumber));
            } catch (NumberFormatException e) {
                retrieveInfo = RetrieveInfo.fromNoInfo();
            }
        }
        return new ForegroundJob(jobType, retrieveInfo);
    }

    /**
     * This covers the same three types as JobType.SIP_JOBS.
     */
    public boolean isSipJob() {
        switch (this.type) {
            case UPDATE_ALARMS:
            case UPDATE_MISSED_CALLS:
            case INCOMING_CALL:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ForegroundJob that = (ForegroundJob) o;
        // Compares the job type and the target's device UID, channel number and recipient URI,
        // rather than calling RetrieveInfo.equals. Both jobs must have a non-null retrieveInfo.
        return type == that.type &&
            Objects.equals(retrieveInfo.getDeviceUID(), that.retrieveInfo.getDeviceUID()) &&
            Objects.equals(retrieveInfo.getChannelNumber(), that.retrieveInfo.getChannelNumber()) &&
            Objects.equals(retrieveInfo.getRecipientUri(), that.retrieveInfo.getRecipientUri());
    }

    @Override
    public int hashCode() {
        // Hashes the type together with RetrieveInfo.hashCode, which includes all of that object's
        // fields.
        return Objects.hash(type, retrieveInfo);
    }

    public enum JobType {
        UPDATE_ALARMS,
        UPDATE_MISSED_CALLS,
        ADD_PLACE,
        REMOVE_PLACE,
        UNKNOWN,
        MASTER_HAS_CHANGED,
        LICENSE_REVOKE,
        LICENSE_EXPIRED,
        USER_ENABLE,
        USER_DISABLE,
        LICENSE_EXPIRING,
        INCOMING_CALL,
        REPLACE_DEVICE;

        public final static Set<JobType> SIP_JOBS = new HashSet<>(Arrays.asList(
            UPDATE_ALARMS,
            UPDATE_MISSED_CALLS,
            INCOMING_CALL
        ));

        /**
         * UNKNOWN and LICENSE_EXPIRING are in neither set.
         */
        public final static Set<JobType> CLOUD_JOBS = new HashSet<>(Arrays.asList(
            ADD_PLACE,
            REMOVE_PLACE,
            LICENSE_REVOKE,
            LICENSE_EXPIRED,
            MASTER_HAS_CHANGED,
            USER_ENABLE,
            USER_DISABLE,
            REPLACE_DEVICE
        ));

        /**
         * Only alarm and missed-call jobs depend on place capabilities, and every other type is
         * accepted. place must be non-null for those two cases.
         */
        public boolean isSupportedByPlace(Place place) {
            switch (this) {
                case UPDATE_ALARMS:
                    return SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_ALARMS_REQUESTS);
                case UPDATE_MISSED_CALLS:
                    return SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS);
                default:
                    return true;
            }
        }

        /**
         * A null notification, a null key or an unmapped key all give UNKNOWN.
         */
        public static JobType fromSipNotification(SipNotification notification) {
            if (notification != null && notification.getKey() != null) {
                switch (notification.getKey()) {
                    case SIP_ALARMS:
                        return UPDATE_ALARMS;
                    case SIP_MISSED_CALLS:
                        return UPDATE_MISSED_CALLS;
                    case SIP_INCOMING_CALL:
                        return INCOMING_CALL;
                    default:
                        return UNKNOWN;
                }
            } else {
                return UNKNOWN;
            }
        }

        /**
         * The sharing actions map to ADD_PLACE and REMOVE_PLACE. The other listed actions map to
         * the job type of the same name.
         */
        public static JobType fromCloudNotification(CloudNotification notification) {
            if (notification != null && notification.getPayload() != null && notification.getPayload().getAction() != null) {
                switch (notification.getPayload().getAction()) {
                    case CLOUD_NEW_SHARING:
                        return ADD_PLACE;
                    case CLOUD_REMOVE_SHARING:
                        return REMOVE_PLACE;
                    case MASTER_HAS_CHANGED:
                        return MASTER_HAS_CHANGED;
                    case LICENSE_REVOKE:
                        return LICENSE_REVOKE;
                    case LICENSE_EXPIRED:
                        return LICENSE_EXPIRED;
                    case USER_ENABLE:
                        return USER_ENABLE;
                    case USER_DISABLE:
                        return USER_DISABLE;
                    case REPLACE_DEVICE:
                        return REPLACE_DEVICE;
                    default:
                        return UNKNOWN;
                }
            } else {
                return UNKNOWN;
            }
        }

        /**
         * Only the alarm and missed-call message types map to jobs, and every other case gives
         * UNKNOWN.
         */
        public static JobType fromSpontaneousMessage(SpontaneousSipMessage notification) {
            if (notification != null && notification.getType() != null) {
                switch (notification.getType()) {
                    case SPONTANEOUS_ALARMS:
                        return UPDATE_ALARMS;
                    case SPONTANEOUS_MISSED_CALLS:
                        return UPDATE_MISSED_CALLS;
                    default:
                        return UNKNOWN;
                }
            } else {
                return UNKNOWN;
            }
        }
    }
}
