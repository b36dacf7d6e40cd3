/*
 * Internal error carrying an AuthenticatorErrorCode. Internal and public sides share that code
 * type, so converting to the external AuthenticatorError passes the code through unchanged.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.AuthenticatorError;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalAuthenticatorError extends InternalSDKError {

    public InternalAuthenticatorError(AuthenticatorErrorCode errorCode) {
        super(errorCode);
    }

    public InternalAuthenticatorError(AuthenticatorErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public AuthenticatorErrorCode getCode() {
        // The narrowing cast is sound because both constructors take only an
        // AuthenticatorErrorCode.
        return (AuthenticatorErrorCode) super.getCode();
    }

    @Override
    public AuthenticatorError toExternalError() {
        return new AuthenticatorError(getCode());
    }

}
