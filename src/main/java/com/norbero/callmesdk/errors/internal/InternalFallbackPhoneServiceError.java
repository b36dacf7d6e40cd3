/*
 * Internal error carrying a FallbackPhoneServiceErrorCode. The code type is shared with the public
 * side, so toExternalError simply rewraps it in a FallbackPhoneServiceError.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.FallbackPhoneServiceError;
import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalFallbackPhoneServiceError extends InternalSDKError {

    public InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public FallbackPhoneServiceErrorCode getCode() {
        // The constructors admit only a FallbackPhoneServiceErrorCode, so this downcast cannot
        // fail for a code they stored.
        return (FallbackPhoneServiceErrorCode) super.getCode();
    }

    @Override
    public FallbackPhoneServiceError toExternalError() {
        return new FallbackPhoneServiceError(getCode());
    }

}
