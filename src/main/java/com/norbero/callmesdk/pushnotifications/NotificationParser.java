/*
 * Turns a push notification's string map into a ForegroundJob plus a Notification by trying two
 * formats in turn. The map is serialized to JSON once and read first as a SipNotification, which
 * is accepted when toUri and key are present, then as a CloudNotification payload. When neither
 * matches, or the JSON cannot be parsed, the completion gets a null job and
 * Notification.unknown(). SIP notifications need an asynchronous place-store lookup by toUri to
 * build their payload, while cloud notifications complete synchronously.
 */
package com.norbero.callmesdk.pushnotifications;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.INotificationParser;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.pushnotifications.Notification;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.CloudNotification;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.pushnotifications.models.RetrieveInfo;
import com.norbero.callmesdk.pushnotifications.models.SipNotification;
import com.norbero.callmesdk.utility.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * Parses a push notification into a ForegroundJob and a Notification.
 */
public class NotificationParser implements INotificationParser<Map<String, String>, ForegroundJob> {

    private final IPlaceStore placeStore;
    private final ILogger logger;

    public NotificationParser(IPlaceStore placeStore) {
        this.placeStore = placeStore;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void parseNotification(Map<String, String> notification, Completion<ForegroundJob> completion) {
        try {
            // Round-tripping the map through JSON lets Gson map its flat key/value pairs onto the
            // fields of the model classes.
            String jsonNotification = new Gson().toJson(notification);
            logger.debug("PUSH_NOTIFICATIONS", "Parsing notification " + jsonNotification);

            logger.debug("PUSH_NOTIFICATIONS", "Trying to parse SIP notification...");

            // Gson fills only the fields whose names appear in the map, so a cloud map yields a
            // SipNotification with null fields, which the check below rejects.
            SipNotification sipNotification = new Gson().fromJson(jsonNotification, SipNotification.class);

            if (checkValidSipNotification(sipNotification)) {
                logger.debug("PUSH_NOTIFICATIONS", "Successfully parsed SIP notification");
                build(sipNotification, completion);
                return;
            }

            logger.debug("PUSH_NOTIFICATIONS", "Trying to parse Cloud notification...");

            // The flat map is read directly as the Payload and then wrapped, so its keys sit at
            // the top level rather than under a "payload" key.
            CloudNotification.Payload payload = new Gson().fromJson(jsonNotification, CloudNotification.Payload.class);
            CloudNotification cloudNotification = new CloudNotification();
            cloudNotification.setPayload(payload);

            // Cloud notifications are accepted only when source equals "norbero_cloud"; any other
            // source is treated as unknown.
            if (checkValidCloudNotification(cloudNotification)) {
                logger.debug("PUSH_NOTIFICATIONS", "Successfully parsed Cloud notification");
                build(cloudNotification, completion);
                return;
            }

            logger.error("PUSH_NOTIFICATIONS", "Failed to parse notification");
            completion.onResult(null, Notification.unknown());
        } catch (JsonSyntaxException e) {
            logger.error("PUSH_NOTIFICATIONS", "Failed to parse notification: JSON syntax exception");
            completion.onResult(null, Notification.unknown());
        }
    }

    private boolean checkValidSipNotification(SipNotification sipResponse) {
        // toUri must be present because extractPayload searches places by it and
        // buildForegroundJob builds its RetrieveInfo from it.
        return sipResponse != null && sipResponse.getToUri() != null && sipResponse.getKey() != null;
    }

    private boolean checkValidCloudNotification(CloudNotification cloudResponse) {
        return cloudResponse != null && cloudResponse.getPayload() != null && cloudResponse.getPayload().getSource() != null && cloudResponse.getPayload().getSource().equals("norbero_cloud");
    }

    private void build(SipNotification notification, Completion<ForegroundJob> completion) {
        // The job is built inside the callback, so the completion fires only after the place store
        // answers. When the store fails, the payload is null and the caller gets a non-null job
        // alongside Notification.unknown().
        extractPayload(notification, payload -> {
            ForegroundJob foregroundJob = buildForegroundJob(notification);

            completion.onResult(foregroundJob, payload == null ? Notification.unknown() : new Notification(Notification.Typology.fromSipNotification(notification), payload));
        });
    }

    private void extractPayload(SipNotification notification, SipNotificationPayloadCompletion completion) {
        String toUri = notification.getToUri();

        placeStore.retrieve(new IPlaceStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                // Returns null when no stored place matches toUri.
                Place place = Utils.searchPlaceByUri(places, toUri);

                SipNotification.Payload payload;

                if (place != null) {
                    logger.info("PUSH_NOTIFICATIONS", "Found place with uri: " + toUri + " when building sipNotificationPayload for sip notification!");
                    // The notification's data string is encoded as UTF-8 bytes in both branches;
                    // the only difference is whether a matching Place is attached.
                    payload = new SipNotification.Payload(place, notification.getData().getBytes(StandardCharsets.UTF_8));
                } else {
                    logger.warning("PUSH_NOTIFICATIONS", "No place found with uri: " + toUri + " when building sipNotificationPayload for sip notification, maybe it's coming from a SIP ID!");
                    payload = new SipNotification.Payload(null, notification.getData().getBytes(StandardCharsets.UTF_8));
                }

                completion.onResult(payload);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PUSH_NOTIFICATIONS", "Cannot retrieve places when building notificationInfo for sip notification: " + error);
                // Null tells build that retrieval failed.
                completion.onResult(null);
            }
        });
    }

    private void build(CloudNotification notification, Completion<ForegroundJob> completion) {
        // The parsed cloud payload itself becomes the Notification's payload.
        completion.onResult(buildForegroundJob(notification), new Notification(Notification.Typology.fromCloudNotification(notification), notification.getPayload()));
    }

    private ForegroundJob buildForegroundJob(SipNotification notification) {
        ForegroundJob.JobType jobType = ForegroundJob.JobType.fromSipNotification(notification);
        return new ForegroundJob(jobType, RetrieveInfo.fromUri(notification.getToUri()));
    }

    private ForegroundJob buildForegroundJob(CloudNotification notification) {
        ForegroundJob.JobType jobType = ForegroundJob.JobType.fromCloudNotification(notification);
        // deviceId is used as read, with no null check.
        String deviceId = notification.getPayload().getDeviceUid();

        int channelNumber;

        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric value, so a
            // channel number of "3" gives fromIdentifier(deviceId, 3), while "abc" or a missing
            // value gives fromNoInfo().
            channelNumber = Integer.parseInt(notification.getPayload().getChannelNumber());
        } catch (NumberFormatException e) {
            return new ForegroundJob(jobType, RetrieveInfo.fromNoInfo());
        }

        return new ForegroundJob(jobType, RetrieveInfo.fromIdentifier(deviceId, channelNumber));
    }

    /**
     * A null payload means places could not be retrieved.
     */
    private interface SipNotificationPayloadCompletion {
        void onResult(SipNotification.Payload payload);
    }
}
