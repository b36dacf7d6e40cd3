/*
 * Decodes a spontaneous SIP payload as JSON into a SpontaneousSipMessage and maps it to a
 * ForegroundJob.JobType. The completion is called once on every path, with a null type when
 * decoding or mapping throws. The notification passed is Notification.unknown() on both paths.
 */
package com.norbero.callmesdk.pushnotifications;

import com.google.gson.Gson;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.INotificationParser;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.pushnotifications.Notification;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.pushnotifications.models.SpontaneousSipMessage;

public final class SpontaneousMessageParser implements INotificationParser<byte[], ForegroundJob.JobType> {
    private static final String LOG_TAG = "PUSH_NOTIFICATIONS";

    private final ILogger logger;

    public SpontaneousMessageParser() {
        logger = SdkLogger.getInstance();
    }

    @Override
    public void parseNotification(byte[] payload, Completion<ForegroundJob.JobType> completion) {
        try {
            logger.debug(LOG_TAG, "Parsing spontaneous notification...");
            // new String(payload) decodes the bytes with the platform default charset, and a new
            // Gson instance is built for each call.
            SpontaneousSipMessage model = new Gson().fromJson(new String(payload), SpontaneousSipMessage.class);

            completion.onResult(ForegroundJob.JobType.fromSpontaneousMessage(model), Notification.unknown());
        } catch (Exception e) {
            logger.error(LOG_TAG, "An error occurred while parsing spontaneous notification. Exception: " + e.getMessage());
            completion.onResult(null, Notification.unknown());
        }
    }
}
