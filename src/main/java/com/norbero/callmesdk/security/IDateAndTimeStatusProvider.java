package com.norbero.callmesdk.security;

/**
 * IDateAndTimeStatusProvider is an interface that provides the current status of the time check.
 *
 * <p>This interface defines the {@link TimeStatus} enum and provides a method
 * for retrieving the status of the time check, which indicates whether the device's local time
 * is aligned with the server's time or if a check is needed.</p>
 *
 * <p>The status is determined by the {@link DateAndTimeValidator} class, which checks
 * if the local time differs from the server time by more than a configured limit.</p>
 *
 * @see DateAndTimeValidator
 * @see TimeStatus
 */
public interface IDateAndTimeStatusProvider {
    
    /**
     * Enum representing the status of the time alignment check.
     *
     * <ul>
     *   <li>{@link TimeStatus#NOT_ALIGNED} - The local time is NOT aligned with the server time.</li>
     *   <li>{@link TimeStatus#NEEDS_CHECK} - The time difference is outside the configured limit, meaning a check is required.</li>
     *   <li>{@link TimeStatus#OK} - The local time is within the acceptable range of the server time.</li>
     * </ul>
     */
    enum TimeStatus {
        /** Time is not aligned with the server. */
        NOT_ALIGNED,
        /** Time is aligned with the server, no action needed. */
        OK,
        /** A check is required due to the time difference exceeding the configured limit. */
        NEEDS_CHECK;
        
        /**
         * Check whether this value is unacceptable
         * @return returns true if the value is unacceptable, false otherwise
         * */
        public boolean isUnacceptable() {
            // Only NOT_ALIGNED is unacceptable; NEEDS_CHECK is treated as acceptable, though
            // IDateAndTimeChecker.Completion reports it as true.
            return this == NOT_ALIGNED;
        }
    }
    
    /**
     * Returns the current {@link TimeStatus} of the time alignment check.
     *
     * @return The current time status.
     */
    TimeStatus getStatus();
}
