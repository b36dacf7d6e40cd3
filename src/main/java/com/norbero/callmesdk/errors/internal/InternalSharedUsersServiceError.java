/*
 * Internal error for the shared-users service, keyed by SharedUsersServiceErrorCode. Its public
 * form, SharedUsersServiceError, receives the same code and not the extra message.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.SharedUsersServiceError;
import com.norbero.callmesdk.errors.external.codes.SharedUsersServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalSharedUsersServiceError extends InternalSDKError {

    public InternalSharedUsersServiceError(SharedUsersServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalSharedUsersServiceError(SharedUsersServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public SharedUsersServiceErrorCode getCode() {
        // The cast relies on both constructors accepting only SharedUsersServiceErrorCode.
        return (SharedUsersServiceErrorCode) super.getCode();
    }

    @Override
    public SharedUsersServiceError toExternalError() {
        return new SharedUsersServiceError(getCode());
    }

}
