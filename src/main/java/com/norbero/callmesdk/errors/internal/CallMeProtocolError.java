/*
 * Wraps a CallMeProtocolErrorCode in the SDK's internal error type. When it is converted for the
 * public side, the specific protocol code is dropped and only a generic CommonError remains.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.CallMeProtocolErrorCode;

public class CallMeProtocolError extends InternalSDKError {
    public CallMeProtocolError(CallMeProtocolErrorCode errorCode) {
        super(errorCode);
    }

    public CallMeProtocolError(CallMeProtocolErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public CallMeProtocolErrorCode getCode() {
        // The cast holds because both constructors accept only a CallMeProtocolErrorCode.
        return (CallMeProtocolErrorCode) super.getCode();
    }

    @Override
    public CommonError toExternalError() {
        // Every instance, whatever its code, maps to the same INTERNAL_ERROR code.
        return new CommonError(CommonErrorCode.INTERNAL_ERROR);
    }
}
