package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * An interface that should be adopted to perform an API Key validation check against the server.
 */
public interface IApiKeyChecker {
    /**
     * Handles the completion of the API key validation check.
     * Provides methods for both success and failure outcomes.
     */
    interface Completion {
        /**
         * Called when the API key validation is successful.
         */
        void onSuccess();
        
        /**
         * Called when the API key validation fails.
         *
         * @param error An {@link InternalSDKError} containing failure details.
         */
        void onFailure(InternalSDKError error);
    }
    
    /**
     * Executes the API key validation check.
     *
     * @param completion The completion callback with status information.
     */
    void check(Completion completion);
}
