/*
 * Gates SDK requests on a combined security status, and runs a check chain that can refresh state
 * and lock or unlock accounts. check may validate the place; then triggerCheck either answers a
 * non-blocking caller at once or queues a blocking one, and in both cases calls startCheck. The
 * chain runs callCheck, timeCheck, refresh and manageAccount in that order, and earlier steps can
 * jump straight to resume, which answers the queued callers. isChecking and blockingTasks are
 * shared between these callbacks and are only touched inside synchronized (this), so at most one
 * chain runs at a time.
 */
package com.norbero.callmesdk.security;

import androidx.core.util.Pair;

import com.norbero.callmesdk.database.pushnotifications.IForegroundJobStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRChecker;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.IPlaceValidator;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class SecurityService implements ISecurityService {

    /**
     * Error seen at the end of the last refresh. manageAccount compares the new error with it by
     * reference, so lock or unlock is skipped only when both are null or are the same instance.
     */
    public InternalSDKError previousError;
    /**
     * Errors that lock the accounts when a refresh ends with one of them. Membership is decided by
     * the error's equals and hashCode, as in any HashSet.
     */
    private final Set<InternalCommonError> blockingErrors = new HashSet<>(List.of(
            new InternalCommonError(InternalCommonErrorCode.INVALID_TIME),
            new InternalCommonError(InternalCommonErrorCode.INVALID_GDPR_STATE)
    ));
    // Blocking requests are answered only once the running check sequence has finished
    private final ArrayList<Pair<Place, Completion>> blockingTasks;
    private final IDateAndTimeChecker dateAndTimeChecker;
    private final IPlaceValidator placeValidator;
    private final IUpdatable placeRefresher;
    private final IGDPRChecker gdprChecker;
    private final ISecurityServiceStatusProvider securityServiceStatusProvider;
    private final IAccountsInhibitor accountsInhibitor;
    private final IForegroundJobStore foregroundJobStore;
    /**
     * True from the moment startCheck launches a chain until resume releases it. It is guarded by
     * the same lock as blockingTasks.
     */
    private boolean isChecking;
    private final ILogger logger;

    public SecurityService(IDateAndTimeChecker dateAndTimeChecker,
                           IPlaceValidator placeValidator,
                           IUpdatable placeRefresher,
                           IGDPRChecker gdprChecker,
                           ISecurityServiceStatusProvider securityServiceStatusProvider,
                           IAccountsInhibitor accountsInhibitor,
                           IForegroundJobStore foregroundJobStore) {
        blockingTasks = new ArrayList<>();
        this.dateAndTimeChecker = dateAndTimeChecker;
        this.placeValidator = placeValidator;
        this.placeRefresher = placeRefresher;
        this.gdprChecker = gdprChecker;
        this.securityServiceStatusProvider = securityServiceStatusProvider;
        this.accountsInhibitor = accountsInhibitor;
        this.foregroundJobStore = foregroundJobStore;
        logger = SdkLogger.getInstance();
        isChecking = false;
    }

    /**
     * A non-null place is validated first and can fail with INVALID_PLACE. A null place skips
     * validation and is passed on as null, so success callbacks then receive null.
     */
    @Override
    public void check(IPlace place, boolean blocking, Completion completion) {
        if (place != null) {
            validate(place, blocking, completion);
        } else {
            logger.debug("SECURITY_SERVICE_TAG", "No place to check, proceeding to perform checks");
            triggerCheck(null, blocking, completion);
        }
    }

    /**
     * The validator returns a resolved Place or null. On null the caller fails with INVALID_PLACE,
     * nothing is queued and no check chain is started.
     */
    private void validate(IPlace place, boolean blocking, Completion completion) {
        placeValidator.validate(place, result -> {
            if (result != null) {
                logger.debug("SECURITY_SERVICE_TAG", "Place valid, proceeding to perform checks");
                triggerCheck(result, blocking, completion);
            } else {
                logger.error("SECURITY_SERVICE_TAG", "Validation place fails: INVALID PLACE");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
            }
        });
    }

    private void triggerCheck(Place place, boolean blocking, Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", String.format("Received %s check request", blocking ? "blocking" : "non-blocking"));

        if (blocking) {
            synchronized (this) {
                blockingTasks.add(new Pair<>(place, completion));
            }
        } else {
            // Non-blocking callers get the status as it is now, which may change once the chain
            // started below finishes.
            final InternalCommonError currentError = securityServiceStatusProvider.getError();

            if (currentError == null) {
                completion.onSuccess(place);
            } else {
                completion.onFailure(currentError);
            }
        }
        // This runs in both modes. If a chain is already running, a newly queued blocking task is
        // answered by that chain's resume.
        startCheck();
    }

    private void startCheck() {
        logger.debug("SECURITY_PERFORMER", "STEP 1 - Security service performer triggered.");
        // isChecking is tested and set under one lock, so two concurrent requests cannot both
        // start a chain.
        synchronized (this) {
            if (!isChecking) {
                isChecking = true;
                callCheck();
            } else {
                logger.debug("SECURITY_PERFORMER", "STEP 1 - Security service already busy");
            }
        }
    }

    /**
     * Every outcome of the retrieve leads either to timeCheck or straight to resume, including a
     * failed retrieve, so each path that gets a callback eventually releases isChecking.
     */
    private void callCheck() {
        foregroundJobStore.retrieve(new IForegroundJobStore.RetrieveCompletion() {
            @Override
            public void onSuccess(Set<ForegroundJob> foregroundJobs) {
                final Set<ForegroundJob.JobType> storedJobTypes = foregroundJobs.stream().map(foregroundJob -> foregroundJob.type).collect(Collectors.toSet());
                // If any stored job is an INCOMING_CALL, the time check, refresh and lock or
                // unlock are all skipped. An empty job set goes on to timeCheck.
                if (storedJobTypes.contains(ForegroundJob.JobType.INCOMING_CALL)) {
                    logger.debug("SECURITY_PERFORMER", "STEP 2 - We have at least an incoming call scheduled job, refresh skipped");
                    resume();
                } else {
                    logger.debug("SECURITY_PERFORMER", "STEP 2 - We have no incoming call scheduled jobs, proceeding to time check.");
                    timeCheck();
                }
            }
            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("SECURITY_SERVICE_TAG", "Error while fetching foreground jobs: " + error);
                resume();
            }
        });
    }

    /**
     * When no refresh is needed, the account state is left untouched and queued callers are
     * answered from the current status.
     */
    private void timeCheck() {
        dateAndTimeChecker.check(requireRefresh -> {
            if (requireRefresh) {
                logger.debug("SECURITY_PERFORMER", "STEP 3 - Time checked, refresh needed.");
                refresh();
            } else {
                logger.debug("SECURITY_PERFORMER", "STEP 3 - Time checked, refresh not needed.");
                resume();
            }
        });
    }

    /**
     * The place and GDPR refreshes run side by side. Each enter is matched by one leave in its
     * callback, and the notify block reads the combined status after both subtasks report.
     */
    private void refresh() {
        SdkDispatchGroup group = new SdkDispatchGroup();
        group.enter();
        logger.debug("SECURITY_PERFORMER", "STEP 4 - Places refresh start...");
        placeRefresher.update(null, result -> {
            // A null place refresh result is only logged; the chain continues to the status check
            // either way.
            if (Objects.isNull(result)) {
                logger.error("SECURITY_PERFORMER", "STEP 4 - Place refresh result: " + result);
            } else {
                logger.debug("SECURITY_PERFORMER", "STEP 4 - Place refresh result successful");
            }
            group.leave();
        });
        group.enter();
        logger.debug("SECURITY_PERFORMER", "STEP 4 - GDPR refresh start...");
        gdprChecker.check(result -> {
            logger.debug("SECURITY_PERFORMER", "STEP 4 - GDPR refresh result: " + (result.isSuccess() ? (Object) result.getData() : (Object) result.getError()));
            group.leave();
        });
        group.notify(() -> {
            logger.debug("SECURITY_PERFORMER", "STEP 4 - All subtask completed, refresh completed.");
            manageAccount(securityServiceStatusProvider.getError());
        });
    }

    /**
     * Accounts are locked or unlocked only when the error differs from previousError. Example:
     * with previousError null and error INVALID_TIME, the accounts are locked; a later chain
     * ending with null differs from that instance, so they are unlocked. The lock and unlock
     * results are ignored.
     */
    private void manageAccount(InternalSDKError error) {
        logger.debug("SECURITY_PERFORMER", String.format("STEP 5 - Check concluded with: %s", error != null ? error : "no error"));
        if (previousError != error) {
            // A non-null error outside blockingErrors takes the unlock branch, the same as no
            // error.
            if (error != null && blockingErrors.contains(error)) {
                logger.debug("SECURITY_PERFORMER", "STEP 5 - Blocking error found, proceeding to lock sip accounts.");
                accountsInhibitor.lockAllAccounts(new IAccountsInhibitor.Completion() {
                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onFailure(InternalSDKError error) {}
                });
            } else {
                logger.debug("SECURITY_PERFORMER", "STEP 5 - Fixed all previous issues, proceeding to unlock sip accounts.");
                accountsInhibitor.unlockAllAccounts(new IAccountsInhibitor.Completion() {
                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onFailure(InternalSDKError error) {}
                });
            }
        }
        // previousError is stored before resume, so the next chain compares against this outcome.
        previousError = error;
        resume();
    }

    private void resume() {
        logger.debug("SECURITY_PERFORMER", "STEP 6 - Resuming eventually queued tasks.");
        // Every queued blocking task is answered with the status as it stands now, not as it was
        // when the task was queued. The queue is taken and emptied under the lock.
        final List<Pair<Place, Completion>> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(blockingTasks);
            blockingTasks.clear();
            logger.debug("SECURITY_PERFORMER", "STEP 6 - Releasing isChecking lock.");
            // This flag is cleared inside the synchronized block, together with taking the queue.
            // A check requested right after this point starts a new chain.
            isChecking = false;
        }
        // Callbacks run after the lock is released, so a callback that calls check again queues
        // into a fresh list and can start a new chain. getError is read again for each task.
        tasks.forEach(pair -> {
            final InternalCommonError currentError = securityServiceStatusProvider.getError();
            if (currentError == null) {
                pair.second.onSuccess(pair.first);
            } else {
                pair.second.onFailure(currentError);
            }
        });
    }
}
