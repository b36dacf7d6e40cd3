/*
 * Checked SDK error carrying a LoggerErrorCode. The base class supplies the name and message, and
 * getCode narrows the stored code.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.LoggerErrorCode;

public class LoggerError extends CallMeSDKError {
    public LoggerError(LoggerErrorCode code) {
        super(code);
    }

    @Override
    public LoggerErrorCode getCode() {
        return (LoggerErrorCode) super.getCode();
    }
}
