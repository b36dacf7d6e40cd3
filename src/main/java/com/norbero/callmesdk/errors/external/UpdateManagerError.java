/*
 * Checked SDK error reporting a failed refresh of alarms, calls, places, devices, activations or
 * doors. It holds an UpdateManagerErrorCode plus the IPlace involved.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.interfaces.IPlace;

public class UpdateManagerError extends CallMeSDKError {
    /**
     * Public and not final, so callers can read or replace it. The constructor stores it
     * unchecked, so it may be null, and it plays no part in equals or hashCode.
     */
    public IPlace place;

    public UpdateManagerError(UpdateManagerErrorCode code, IPlace place) {
        super(code);
        this.place = place;
    }

    @Override
    public UpdateManagerErrorCode getCode() {
        return (UpdateManagerErrorCode) super.getCode();
    }

}
