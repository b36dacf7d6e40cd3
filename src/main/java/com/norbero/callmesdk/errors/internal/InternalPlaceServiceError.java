/*
 * Internal error for the place service built on the public PlaceServiceErrorCode. Conversion
 * rewraps the identical code in a PlaceServiceError.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.PlaceServiceError;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalPlaceServiceError extends InternalSDKError {

    public InternalPlaceServiceError(PlaceServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalPlaceServiceError(PlaceServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public PlaceServiceErrorCode getCode() {
        // The cast is valid since only PlaceServiceErrorCode values are passed to the base class.
        return (PlaceServiceErrorCode) super.getCode();
    }

    @Override
    public PlaceServiceError toExternalError() {
        return new PlaceServiceError(getCode());
    }

}
