/*
 * Checked SDK error for place operations such as QR joining or enabling. It carries a
 * PlaceServiceErrorCode that getCode returns with its narrowed type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;

public class PlaceServiceError extends CallMeSDKError {

    public PlaceServiceError(PlaceServiceErrorCode code) {
        super(code);
    }

    @Override
    public PlaceServiceErrorCode getCode() {
        return (PlaceServiceErrorCode) super.getCode();
    }

}
