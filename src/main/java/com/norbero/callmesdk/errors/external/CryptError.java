/*
 * Checked SDK error for key and encryption failures. It holds a CryptErrorCode, and getCode hands
 * it back with its narrowed type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CryptErrorCode;

public class CryptError extends CallMeSDKError {
    public CryptError(CryptErrorCode code) {
        super(code);
    }

    @Override
    public CryptErrorCode getCode() {
        return (CryptErrorCode) super.getCode();
    }
}
