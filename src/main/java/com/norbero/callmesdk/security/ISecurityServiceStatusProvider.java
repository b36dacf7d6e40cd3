package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.InternalCommonError;

/**
 * Provides access to the current status of the security service.
 * <p>
 * This interface exposes a method to retrieve any error that occurred during the security service's operation.
 * If no error occurred, it returns {@code null}.
 */
public interface ISecurityServiceStatusProvider {
    
    /**
     * Retrieves the current error state of the security service.
     * <p>
     * If the security service has not encountered any errors, this method returns {@code null},
     * indicating no errors are present.
     *
     * @return The current error state of the security service, or {@code null} if no errors occurred.
     */
    InternalCommonError getError();
}
