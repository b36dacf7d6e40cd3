/*
 * Checked SDK error wrapping a SharedUsersServiceErrorCode. The name and message come from the
 * code, and getCode narrows the stored value to that type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;

public class SharedUsersServiceError extends CallMeSDKError {

    public SharedUsersServiceError(SharedUsersServiceErrorCode code) {
        super(code);
    }

    @Override
    public SharedUsersServiceErrorCode getCode() {
        return (SharedUsersServiceErrorCode) super.getCode();
    }

}
