/*
 * Checked SDK error holding a FallbackPhoneServiceErrorCode. The base class reads the name and
 * message from that code, and getCode narrows it back to the specific type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;

public class FallbackPhoneServiceError extends CallMeSDKError {

    public FallbackPhoneServiceError(FallbackPhoneServiceErrorCode code) {
        super(code);
    }

    @Override
    public FallbackPhoneServiceErrorCode getCode() {
        return (FallbackPhoneServiceErrorCode) super.getCode();
    }
}
