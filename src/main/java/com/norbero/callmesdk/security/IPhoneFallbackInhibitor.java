package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * IPhoneFallbackInhibitor provides functionality to enable or disable phone fallback numbers
 * across all places.
 */
public interface IPhoneFallbackInhibitor {
    
    /**
     * Completion handler for the phone fallback inhibitor operations.
     */
    interface Completion {
        
        /**
         * Called when the operation completes.
         *
         * @param error An error object if the operation failed, or null if successful.
         */
        void onResult(InternalSDKError error);
    }
    
    /**
     * Disables phone fallback numbers across all places.
     *
     * @param completion The completion callback to be called with the result of the operation.
     */
    void disableAllPlaces(Completion completion);
    
    /**
     * Enables phone fallback numbers across all places.
     *
     * @param completion The completion callback to be called with the result of the operation.
     */
    void enableAllPlaces(Completion completion);
}
