/*
 * Models a cloud push notification whose snake_case JSON keys are mapped to fields through Gson's
 * SerializedName annotations. The fields action and source have no annotation, so their JSON keys
 * are the field names. Only the outer object has a setter. Payload exposes getters only, so its
 * values come from deserialization. Licence amounts are BigInteger, so integers of any size are
 * kept without overflow. sharingPermissions is a boxed Boolean, which means it is null when the
 * key is absent. ForegroundJob reads action, device_uid and channel_number to decide what work a
 * notification triggers.
 */
package com.norbero.callmesdk.pushnotifications.models;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.pushnotifications.Notification;

import java.io.Serializable;
import java.math.BigInteger;

public class CloudNotification implements Serializable {


    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public final static class Payload implements Serializable {

        @SerializedName("device_uid")
        private String deviceUid;

        /**
         * The channel number arrives as a string, and ForegroundJob parses it into an int.
         */
        @SerializedName("channel_number")
        private String channelNumber;

        /**
         * The action is read by JobType.fromCloudNotification. A null action maps to UNKNOWN.
         */
        private Notification.CloudNotificationType action;

        private String source;

        @SerializedName("sharing_receiver")
        private String sharingReceiver;

        @SerializedName("sharing_sender")
        private String sharingSender;

        @SerializedName("sharing_permissions")
        private Boolean sharingPermissions;

        @SerializedName("channel_relation_name")
        private String channelRelationName;

        @SerializedName("licence_type")
        private String licenceType;

        @SerializedName("licence_duration")
        private BigInteger licenceDuration;

        @SerializedName("licence_duration_unit")
        private String licenceDurationUnit;

        @SerializedName("licence_remaining_days")
        private BigInteger licenceRemainingDays;

        public Notification.CloudNotificationType getAction() {
            return action;
        }

        public String getChannelNumber() {
            return channelNumber;
        }

        public String getChannelRelationName() {
            return channelRelationName;
        }

        public String getDeviceUid() {
            return deviceUid;
        }

        public BigInteger getLicenceDuration() {
            return licenceDuration;
        }

        public String getLicenceDurationUnit() {
            return licenceDurationUnit;
        }

        public BigInteger getLicenceRemainingDays() {
            return licenceRemainingDays;
        }

        public String getLicenceType() {
            return licenceType;
        }

        public Boolean getSharingPermissions() {
            return sharingPermissions;
        }

        public String getSharingReceiver() {
            return sharingReceiver;
        }

        public String getSharingSender() {
            return sharingSender;
        }

        public String getSource() {
            return source;
        }
    }
}
