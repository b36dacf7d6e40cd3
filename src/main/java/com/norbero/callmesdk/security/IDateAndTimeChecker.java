package com.norbero.callmesdk.security;

/**
 * IDateAndTimeChecker provides functionality to check if the device's local time
 * is aligned with the server time.
 */
public interface IDateAndTimeChecker {
    
    /**
     * Completion handler for the time check result.
     */
    interface Completion {
        /**
         * Called when the time alignment check is completed.
         *
         * @param result True if the device time needs to be checked, false otherwise.
         */
        void onResult(boolean result);
    }
    
    /**
     * Checks if the device's local time is aligned with the server time.
     *
     * @param completion The completion callback to be called with the result of the check.
     */
    void check(Completion completion);
}
