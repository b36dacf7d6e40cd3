/*
 * Internal logger error carrying a LoggerErrorCode. The code type is shared with the public side,
 * so conversion produces a LoggerError with that same code.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.LoggerError;
import com.norbero.callmesdk.errors.external.codes.LoggerErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalLoggerError extends InternalSDKError {

    public InternalLoggerError(LoggerErrorCode errorCode) {
        super(errorCode);
    }

    public InternalLoggerError(LoggerErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public LoggerErrorCode getCode() {
        // Both constructors accept only a LoggerErrorCode, so this cast is sound.
        return (LoggerErrorCode) super.getCode();
    }

    @Override
    public LoggerError toExternalError() {
        return new LoggerError(getCode());
    }

}
