/*
 * Holds the wrapped service and the security service that each wrapper subclass uses to gate and
 * forward its calls.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.logging.SdkLogger;

public abstract class BaseSecurityWrapper<T> {
    protected final T service;
    protected final ISecurityService security;
    protected final ILogger logger;

    public BaseSecurityWrapper(T service, ISecurityService security) {
        this.service = service;
        this.security = security;
        logger = SdkLogger.getInstance();
    }
}
