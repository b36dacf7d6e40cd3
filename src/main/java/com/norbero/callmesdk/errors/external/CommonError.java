/*
 * Checked SDK error for general failures that carries a CommonErrorCode. getCode returns it
 * already typed, which works because construction takes only that code type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;

public class CommonError extends CallMeSDKError {

    public CommonError(CommonErrorCode code) {
        super(code);
    }

    @Override
    public CommonErrorCode getCode() {
        return (CommonErrorCode) super.getCode();
    }
}
