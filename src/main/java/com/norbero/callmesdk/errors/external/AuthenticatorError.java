/*
 * Checked SDK error for authenticator failures that wraps an AuthenticatorErrorCode. getCode
 * narrows the base result, and the cast holds because the only constructor accepts that code type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;

public class AuthenticatorError extends CallMeSDKError {
    public AuthenticatorError(AuthenticatorErrorCode code) {
        super(code);
    }

    @Override
    public AuthenticatorErrorCode getCode() {
        return (AuthenticatorErrorCode) super.getCode();
    }
}
