/*
 * Internal error for cryptographic failures that reuses the public CryptErrorCode type.
 * toExternalError therefore wraps the same code in a CryptError with no translation step.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.CryptError;
import com.norbero.callmesdk.errors.external.codes.CryptErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalCryptError extends InternalSDKError {

    public InternalCryptError(CryptErrorCode errorCode) {
        super(errorCode);
    }

    public InternalCryptError(CryptErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public CryptErrorCode getCode() {
        // The cast relies on both constructors accepting only a CryptErrorCode.
        return (CryptErrorCode) super.getCode();
    }

    @Override
    public CryptError toExternalError() {
        return new CryptError(getCode());
    }

}
