/*
 * Internal error for the user profile service holding a UserProfileServiceErrorCode.
 * toExternalError passes the same code into a public UserProfileServiceError, without the extra
 * message.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.UserProfileServiceError;
import com.norbero.callmesdk.errors.external.codes.UserProfileServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalUserProfileServiceError extends InternalSDKError {

    public InternalUserProfileServiceError(UserProfileServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalUserProfileServiceError(UserProfileServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public UserProfileServiceErrorCode getCode() {
        // The cast is safe because the constructors take only UserProfileServiceErrorCode values.
        return (UserProfileServiceErrorCode) super.getCode();
    }

    @Override
    public UserProfileServiceError toExternalError() {
        return new UserProfileServiceError(getCode());
    }

}
