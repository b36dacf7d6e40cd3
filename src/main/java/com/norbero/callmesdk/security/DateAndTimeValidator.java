package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * DateAndTimeValidator is responsible for checking whether the device's local time
 * is aligned with the server's time. It compares the retrieved timestamp from the store
 * with the current time and takes into account a predefined delay time.
 *
 * <p>It uses a {@link ILocalServerTimeHandler} to retrieve the server timestamp asynchronously and checks
 * the time difference against the configured grace period and delay time.</p>
 *
 * <p>The status of the time alignment check is communicated through the {@link IDateAndTimeStatusProvider.TimeStatus}
 * enum, which can be one of the following:
 * <ul>
 *   <li>{@code TimeStatus.NOT_ALIGNED} - The local time is behind the server time by more than the grace period.</li>
 *   <li>{@code TimeStatus.OK} - The local time is within the acceptable range of the server time.</li>
 *   <li>{@code TimeStatus.NEEDS_CHECK} - The time difference is outside the acceptable range,
 *       indicating that the user should check their device time.</li>
 * </ul>
 *
 * <p>The class also provides a method to retrieve the current time check status through the
 * {@link #getStatus()} method, which returns the current status of time alignment.</p>
 *
 * <p>Users should call {@link #check(IDateAndTimeChecker.Completion)} to perform the time alignment check,
 * and receive the result asynchronously via the completion handler.</p>
 *
 * @see ILocalServerTimeHandler
 * @see IDateAndTimeChecker
 * @see IDateAndTimeStatusProvider
 * @see IDateAndTimeStatusProvider.TimeStatus
 */
public class DateAndTimeValidator implements IDateAndTimeStatusProvider, IDateAndTimeChecker {
    
    /** Interface for retrieving server timestamps from store */
    private final ILocalServerTimeHandler localServerTimeHandler;
    
    /** The amount of time that should be considered safe for considering local
     * and server time aligned (in milliseconds).
     */
    private final long gracePeriod;
    
    /**
     * The amount of time that should be considered safe for considering local
     * and server time aligned (in milliseconds).
     */
    private final long delayTime;
    
    /** The status of the time check. */
    private TimeStatus status;
    private final ILogger logger;
    
    /**
     * Public initializer that sets the initial time status to OK and gracePeriod 10 seconds, this should be called by consumer
     *
     * @param localServerTimeHandler The interface for retrieving server timestamps.
     * @param delayTime The delay time (in milliseconds) to consider when checking time alignment.
     */
    public DateAndTimeValidator(ILocalServerTimeHandler localServerTimeHandler, long delayTime) {
        // Grace period is 10000 ms (10 s), and the status starts as OK until the first check
        // completes.
        this(localServerTimeHandler, 10000, delayTime, TimeStatus.OK);
    }
    
    /**
     * Initializes the instance with gracePeriod and the initial status.
     *
     * @param localServerTimeHandler The interface for retrieving server timestamps.
     * @param gracePeriod The threshold below the local and server timestamps must be aligned
     * @param delayTime The delay time (in milliseconds) to consider when checking time alignment.
     * @param status The initial status to consider.
     */
    public DateAndTimeValidator(ILocalServerTimeHandler localServerTimeHandler, long gracePeriod, long delayTime, TimeStatus status) {
        this.localServerTimeHandler = localServerTimeHandler;
        this.gracePeriod = gracePeriod;
        this.delayTime = delayTime;
        this.status = status;
        this.logger = SdkLogger.getInstance();
    }
    
    /**
     * Checks if the local time is aligned with the server timestamp from the store.
     * The check considers the provided delay time and updates the status accordingly.
     *
     * @param completion A callback to notify the result of the check (whether the time needs to be checked).
     */
    @Override
    public void check(Completion completion) {
        localServerTimeHandler.getTimestamp(new ILocalServerTimeHandler.GetCompletion() {
            @Override
            public void onSuccess(long timestamp) {
                logger.debug("SECURITY_SERVICE_TAG", "Successfully retrieved timestamp");
                // Compared in epoch milliseconds, so the stored timestamp must be epoch
                // milliseconds too.
                long currentTime = OffsetDateTime.now(ZoneOffset.UTC).toInstant().toEpochMilli();
                // Positive means the device clock is ahead of the stored server time, negative
                // means behind. Example: device 1,000,000 and stored 1,015,000 give -15,000, past
                // the 10,000 grace, so NOT_ALIGNED.
                long timeDifference = currentTime - timestamp;
                
                // Checked first, so a device behind the server by more than the grace period is
                // NOT_ALIGNED even though it also falls below delayTime. The callback still
                // returns false: a user check is not requested here.
                if (timeDifference < -gracePeriod) {
                    logger.debug("SECURITY_SERVICE_TAG",
                               String.format("Check exited with NOT_ALIGNED, time difference -> %s | grace period -> %s", timeDifference, gracePeriod));
                    setStatus(TimeStatus.NOT_ALIGNED);
                    completion.onResult(false);
                } else if (timeDifference < delayTime) {
                    logger.debug("SECURITY_SERVICE_TAG",
                               String.format("Check exited with OK, time difference -> %s | delay time -> %s", timeDifference, delayTime));
                    setStatus(TimeStatus.OK);
                    completion.onResult(false);
                } else {
                    logger.warning("SECURITY_SERVICE_TAG", "Check exited with NEEDS_CHECK");
                    setStatus(TimeStatus.NEEDS_CHECK);
                    completion.onResult(true);
                }
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                // With no stored timestamp the status is left as it was, not reset, and no check
                // is requested.
                logger.debug("SECURITY_SERVICE_TAG", "Check exited with false (no need to check) due to missing timestamp in database.");
                completion.onResult(false);
            }
        });
    }
    
    /**
     * Returns the current time status.
     *
     * @return The status of the time check.
     */
    @Override
    synchronized public TimeStatus getStatus() {
        return status;
    }
    
    /**
     * Sets the status of the time check.
     *
     * @param newStatus The new status to set.
     */
    synchronized private void setStatus(TimeStatus newStatus) {
        status = newStatus;
    }
}
