/*
 * Internal error for the licenses service, built on the public LicensesServiceErrorCode.
 * toExternalError wraps that same code in a LicensesServiceError, leaving the extra message
 * behind.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.LicensesServiceError;
import com.norbero.callmesdk.errors.external.codes.LicensesServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalLicensesServiceError extends InternalSDKError {

    public InternalLicensesServiceError(LicensesServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalLicensesServiceError(LicensesServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public LicensesServiceErrorCode getCode() {
        // Safe cast: both constructors accept only a LicensesServiceErrorCode.
        return (LicensesServiceErrorCode) super.getCode();
    }

    @Override
    public LicensesServiceError toExternalError() {
        return new LicensesServiceError(getCode());
    }

}
