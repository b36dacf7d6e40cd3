/*
 * Serves as the public entry point for push notifications. Registration and unregistration go to
 * the push registration service, and any error from it is replaced by a NotificationService error
 * code. Incoming notifications are parsed first; in the foreground the resulting job is forwarded
 * at once to the runtime dispatcher, and in the background it is written to the job store.
 * processPendingNotifications only asks the dispatcher to process its pending jobs. This class
 * never reads the job store itself.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.database.pushnotifications.IForegroundJobStore;
import com.norbero.callmesdk.errors.external.codes.NotificationServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalNotificationServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.INotification;
import com.norbero.callmesdk.interfaces.INotificationService;
import com.norbero.callmesdk.internalinterfaces.INotificationParser;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.internalinterfaces.IPushRegistrationService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;

import java.util.Map;

public final class NotificationService implements INotificationService {

    private final IPushRegistrationService pushRegistrationManager;
    private final INotificationParser<Map<String, String>, ForegroundJob> parser;
    private final INotifyDispatcher<ForegroundJob> runtimeNotifyDispatcher;
    private final IForegroundJobStore jobStore;
    private final ILogger logger;

    public NotificationService(IPushRegistrationService pushRegistrationManager, INotificationParser<Map<String, String>, ForegroundJob> parser, INotifyDispatcher<ForegroundJob> runtimeNotifyDispatcher, IForegroundJobStore jobStore) {
        this.pushRegistrationManager = pushRegistrationManager;
        this.parser = parser;
        this.runtimeNotifyDispatcher = runtimeNotifyDispatcher;
        this.jobStore = jobStore;
        logger = SdkLogger.getInstance();
    }

    /**
     * Any failure reaches the caller as PUSH_REGISTRATION_FAILED; the underlying error is only
     * hinted at in the log.
     */
    @Override
    public void registerForPush(String token, Completion<Void> completion) {
        logger.debug("PUSH_NOTIFICATIONS", "Received push notification token");

        pushRegistrationManager.registerForPush(token, new IPushRegistrationService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PUSH_NOTIFICATIONS", "Successfully registered for push");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PUSH_NOTIFICATIONS", "Failed to register for push");
                completion.onResult(Result.error(new InternalNotificationServiceError(NotificationServiceErrorCode.PUSH_REGISTRATION_FAILED)));
            }
        });
    }

    @Override
    public void unregisterFromPush(Completion<Void> completion) {
        pushRegistrationManager.unregisterFromPush(new IPushRegistrationService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PUSH_NOTIFICATIONS", "Successfully unregistered from push. Clearing job store...");
                // The clear is not awaited, so the caller is told of success before it finishes,
                // and a clear failure is only logged.
                jobStore.clear(new IForegroundJobStore.ClearCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("PUSH_NOTIFICATIONS", "Successfully cleared job store");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("PUSH_NOTIFICATIONS", "Failed clearing job store");
                    }
                });
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PUSH_NOTIFICATIONS", "Failed to unregister from push");
                // The underlying error is dropped in favour of PUSH_UNREGISTRATION_FAILED.
                completion.onResult(Result.error(new InternalNotificationServiceError(NotificationServiceErrorCode.PUSH_UNREGISTRATION_FAILED)));
            }
        });
    }

    @Override
    public void elaborateNotificationWhileForeground(Map<String, String> notification, Completion<INotification> completion) {
        logger.debug("PUSH_NOTIFICATIONS", "Elaborating foreground notification...");
        // A null job, for example from an unrecognised notification, leaves nothing to forward,
        // but the note is still reported.
        parser.parseNotification(notification, (job, note) -> {
            if (job != null) {
                logger.info("PUSH_NOTIFICATIONS", "Forward updating...");
                runtimeNotifyDispatcher.forwardUpdate(job);
            }
            // Always reported as success; unparseable input shows up as the unknown notification
            // rather than an error.
            completion.onResult(Result.success(note));
        });
    }

    @Override
    public void elaborateNotificationWhileBackground(Map<String, String> notification, Completion<INotification> completion) {
        logger.debug("PUSH_NOTIFICATIONS", "Elaborating background notification...");
        parser.parseNotification(notification, (job, note) -> {
            // Without a job there is nothing to store, so the note is returned at once.
            if (job == null) {
                logger.warning("PUSH_NOTIFICATIONS", "Foreground job is null.");
                completion.onResult(Result.success(note));
                return;
            }

            // The job is stored so it can be handled later.
            jobStore.insert(job, new IForegroundJobStore.InsertCompletion() {
                @Override
                public void onSuccess() {
                    completion.onResult(Result.success(note));
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("PUSH_NOTIFICATIONS", "Cannot insert ForegroundJob in Database: " + error);
                    // A failed insert still reports success with the note, so the caller gets the
                    // notification even though the job was not saved.
                    completion.onResult(Result.success(note));
                }
            });
        });
    }

    /**
     * Only delegates to the dispatcher; which jobs count as pending is decided there.
     */
    @Override
    public void processPendingNotifications() {
        runtimeNotifyDispatcher.processPendingJobs();
    }
}
