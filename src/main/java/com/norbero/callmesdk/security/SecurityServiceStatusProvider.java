/*
 * Reduces the time and GDPR statuses to at most one error, with time taking precedence.
 * SecurityService reads this error both to answer callers and to decide whether to lock accounts.
 */
package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRStatusProvider;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

public class SecurityServiceStatusProvider implements ISecurityServiceStatusProvider {

    private final IDateAndTimeStatusProvider dateAndTimeStatusProvider;
    private final IGDPRStatusProvider gdprStatusProvider;
    private final ILogger logger;

    public SecurityServiceStatusProvider(IDateAndTimeStatusProvider dateAndTimeStatusProvider, IGDPRStatusProvider gdprStatusProvider) {
        this.dateAndTimeStatusProvider = dateAndTimeStatusProvider;
        this.gdprStatusProvider = gdprStatusProvider;
        logger = SdkLogger.getInstance();
    }

    /**
     * Both statuses are read before choosing. Example: if time and GDPR are both unacceptable, the
     * result is INVALID_TIME; if only GDPR is, it is INVALID_GDPR_STATE; if neither is, it is
     * null. Each call builds a new error instance.
     */
    @Override
    public InternalCommonError getError() {
        final boolean wrongTime = dateAndTimeStatusProvider.getStatus().isUnacceptable();
        final boolean wrongGDPR = gdprStatusProvider.getStatus().isUnacceptable();
        if (wrongTime) {
            logger.debug("SECURITY_SERVICE_TAG", "Invalid time found, exiting");
            return new InternalCommonError(InternalCommonErrorCode.INVALID_TIME);
        } else if (wrongGDPR) {
            logger.debug("SECURITY_SERVICE_TAG", "Invalid GDPR status found, exiting");
            return new InternalCommonError(InternalCommonErrorCode.INVALID_GDPR_STATE);
        }
        return null;
    }

}
