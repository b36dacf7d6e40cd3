/*
 * Takes stored foreground jobs and push updates and runs the updater registered for each job's
 * type, then removes finished jobs from the job store. A single update arrives through
 * forwardUpdate. The queued batch goes processPendingJobs/forceProcessPendingJobs → processJobs →
 * store retrieve → security check → process. process splits jobs into SIP jobs, which need a
 * matching Place from the place loader, and cloud jobs, which run with no place. Every path that
 * gets a result ends in markJobAsDone, which decides from the error code whether the jobs leave
 * the store and then starts another security check.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.database.pushnotifications.IForegroundJobStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.IPlaceLoader;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;
import com.norbero.callmesdk.utility.SdkDispatchGroup;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class RuntimeNotificationDispatcher implements INotifyDispatcher<ForegroundJob> {
    private static final String LOG_TAG = "PUSH_NOTIFICATIONS";

    private final IForegroundJobStore          foregroundJobStore;
    private final IPlaceLoader   placeLoader;
    /**
     * Keyed by job type and read only in processUpdate; a type with no entry is logged and its job
     * never reaches markJobAsDone, so it stays in the store.
     */
    private final HashMap<ForegroundJob.JobType, IUpdatable> updaters;
    private final ILogger                      logger;
    private final ISecurityService             securityService;

    /**
     * The logger comes from the SdkLogger singleton rather than a parameter; jobQueue is kept as
     * foregroundJobStore.
     */
    public RuntimeNotificationDispatcher(IForegroundJobStore jobQueue, IPlaceLoader placeLoader, HashMap<ForegroundJob.JobType, IUpdatable> updaters, ISecurityService securityService){
        this.foregroundJobStore = jobQueue;
        this.placeLoader        = placeLoader;
        this.updaters           = updaters;
        this.logger             = SdkLogger.getInstance();
        this.securityService    = securityService;
    }

    @Override
    public void forwardUpdate(ForegroundJob foregroundJob){
        // Because an INCOMING_CALL job is left in the store here, a later non-forced processJobs
        // finds it and skips the whole batch.
        if(foregroundJob.type == ForegroundJob.JobType.INCOMING_CALL){
            logger.debug(LOG_TAG, "JobType is INCOMING_CALL, should not mark as done since is used as flag for indicating a probably active call.");
        }else if(!isCloudJob(foregroundJob)){
                logger.debug(LOG_TAG, "Update of job type " + foregroundJob.type + " not supported while foreground. Refer to spontaneous SIP messages");
                markJobAsDone(foregroundJob, null);
            }else {
                processUpdate(foregroundJob, null, (e) -> {
                    if (e == null) {
                        logger.debug(LOG_TAG, "Successfully processed update for job " + foregroundJob + ". Marking it as done...");
                    } else {
                        logger.error(LOG_TAG, "Update failed for job " + foregroundJob + " due to error: " + e + ". Dequeuing job...");
                    }
                    markJobAsDone(foregroundJob, e);
                });
            }
    }

    @Override
    public void processPendingJobs(){
        processJobs(false);
    }

    @Override
    public void forceProcessPendingJobs(){
        processJobs(true);
    }

    /**
     * forceIncomingCall is false for processPendingJobs and true for forceProcessPendingJobs; it
     * only controls whether a stored INCOMING_CALL job blocks the batch.
     */
    private void processJobs(boolean forceIncomingCall){
        foregroundJobStore.retrieve(new IForegroundJobStore.RetrieveCompletion() {
            @Override
            public void onSuccess(Set<ForegroundJob> jobs) {
                Set<ForegroundJob.JobType> jobTypes = jobs.stream().map(job -> job.type).collect(Collectors.toSet());

                // Example: the store returns {INCOMING_CALL, X}; with forceIncomingCall false
                // nothing runs and X stays queued, and with true the whole set goes on to the
                // security check.
                if(!forceIncomingCall && jobTypes.contains(ForegroundJob.JobType.INCOMING_CALL)){
                    logger.warning(LOG_TAG, "[processPendingJobs] We have at least an incoming call scheduled job, push jobs processing avoided");
                }else{
                    logger.debug(LOG_TAG, "[processPendingJobs] forced: " + forceIncomingCall);
                    securityServiceCheckAndProcess(jobs);
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error(LOG_TAG, "Pending jobs processing failed due to error " + error);
            }
        });
    }

    /**
     * The security check's outcome is not used: success and failure both go on to process the same
     * jobs, so a failed check never stops processing.
     */
    private void securityServiceCheckAndProcess(Set<ForegroundJob> jobs){
        securityService.check(null, true, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place validatedPlace) {
                process(jobs);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                process(jobs);
            }
        });
    }

    private void process(Set<ForegroundJob> jobs){
        // The job types' SIP_JOBS and CLOUD_JOBS sets decide the split; a job whose type is in
        // neither set is neither updated nor marked done here.
        Set<ForegroundJob>     sipJobs = jobs.stream().filter(this::isSipJob).collect(Collectors.toSet());
        Set<ForegroundJob> cloudJobs = jobs.stream().filter(this::isCloudJob).collect(Collectors.toSet());

        // Places are loaded only when at least one SIP job exists, and all SIP jobs share one
        // loaded list.
        if(!sipJobs.isEmpty()) {
            placeLoader.get(new IPlaceLoader.Completion() {
                @Override
                public void onSuccess(ArrayList<Place> places) {
                    for(ForegroundJob job : sipJobs){

                        if(Objects.isNull(job)){
                            logger.warning(LOG_TAG, "Job is null");
                            continue;
                        }

                        // A SIP job that matches no loaded place, or whose type the place does not
                        // support, is still removed from the store; those two error codes are the
                        // ones markJobAsDone accepts.
                        Place place = Utils.searchPlace(places, job);

                        if(place != null){
                            if(job.type.isSupportedByPlace(place)) {
                                processUpdate(job, place, (e) -> {
                                    if (e == null) {
                                        logger.debug(LOG_TAG, "[processPendingJobs] Successfully processed update for sip job " + job.type);
                                    } else {
                                        logger.error(LOG_TAG, "[processPendingJobs] Failed to process update for sip job " + job);
                                    }
                                    markJobAsDone(job, e);
                                });
                            }else {
                                logger.debug(LOG_TAG, "[processPendingJobs] Place doesn't support type " + job.type + " of job: " + job);
                                markJobAsDone(job, new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_JOB_FOR_PLACE));
                            }
                        }else{
                            logger.debug(LOG_TAG, "[processPendingJobs] Cannot find place to process job: " + job);
                            markJobAsDone(job, new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
                        }
                    }
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    // If the places cannot be loaded, no SIP job is marked done, so all of them
                    // stay in the store.
                    logger.error(LOG_TAG, String.format("Cannot retrieve places in order to process these: %s with error: %s", sipJobs, error));
                }
            });
        }

        // Only the first cloud job's updater runs, and its single result marks the whole cloud
        // set. Example: three queued cloud jobs give one update call and then three markAsDone
        // calls, or none if the update fails.
        cloudJobs.stream().findFirst().ifPresent(cloudJob -> processUpdate(cloudJob, null, (e) -> {
            if (e == null) {
                logger.debug(LOG_TAG, "[processPendingJobs] Successfully processed update for cloud jobs");
            } else {
                logger.error(LOG_TAG, "[processPendingJobs] Failed to process update for cloud jobs");
            }
            markJobAsDone(cloudJobs, e);
        }));
    }

    /**
     * Wraps one job in a set so that single-job and batch results go through the same removal and
     * recheck path.
     */
    private void markJobAsDone(ForegroundJob job, InternalSDKError error){
        Set<ForegroundJob> set = new HashSet<>();
        set.add(job);
        markJobAsDone(set, error);
    }

    private void markJobAsDone(Set<ForegroundJob> jobs, InternalSDKError error){
        final SdkDispatchGroup group = new SdkDispatchGroup();

        // Jobs leave the store only on success, CANNOT_FIND_PLACE or UNSUPPORTED_JOB_FOR_PLACE.
        // Any other error only logs and keeps them queued, so a later processing run can pick them
        // up again.
        if (error == null || error.getCode() == InternalCommonErrorCode.CANNOT_FIND_PLACE || error.getCode() == InternalCommonErrorCode.UNSUPPORTED_JOB_FOR_PLACE) {
            jobs.forEach(job -> {
                // Each job adds one enter and one leave around its markAsDone request; the store's
                // result is only logged and does not reach the caller.
                group.enter();

                foregroundJobStore.markAsDone(job, new IForegroundJobStore.DoneCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.debug(LOG_TAG, "Job " + job + " successfully dequeued");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error(LOG_TAG, "Dequeue of job " + job + " failed due to error " + error);
                    }
                });

                group.leave();
            });
        } else {
            logger.error(LOG_TAG, "Update of jobs failed due to error " + error);
        }

        // Whether or not jobs were removed, the group's notify callback starts another security
        // check whose result is ignored.
        group.notify(() -> securityService.check(null, true, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place validatedPlace) {
                // not relevant
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // not relevant
            }
        }));
    }

    /**
     * Passes the place (null for cloud jobs) and the caller's completion to the updater for
     * job.type; the completion then decides whether the job is marked done.
     */
    private void processUpdate(ForegroundJob job, Place place, IUpdatable.UpdatableCompletion completion){
        logger.info(LOG_TAG, "Processing foreground job: " + job);

        // With no updater the completion is never called, so the caller's markJobAsDone does not
        // run for this job.
        IUpdatable updater = updaters.get(job.type);

        if(updater != null){
           updater.update(place, completion);
        }else{
            logger.error(LOG_TAG, "Cannot find an updater for " + job.type);
        }
    }
    private boolean isCloudJob(ForegroundJob job){
        return ForegroundJob.JobType.CLOUD_JOBS.contains(job.type);
    }
    private boolean isSipJob(ForegroundJob job){
        return ForegroundJob.JobType.SIP_JOBS.contains(job.type);
    }
}
