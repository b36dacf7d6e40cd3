/*
 * Checked SDK error carrying a UserProfileServiceErrorCode. getCode returns it narrowed, and the
 * cast holds because the only constructor accepts that type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.UserProfileServiceErrorCode;

public class UserProfileServiceError extends CallMeSDKError {
    public UserProfileServiceError(UserProfileServiceErrorCode code) {
        super(code);
    }

    @Override
    public UserProfileServiceErrorCode getCode() {
        return (UserProfileServiceErrorCode) super.getCode();
    }
}
