/*
 * Checked SDK error wrapping a NotificationServiceErrorCode. It passes no extras, and getCode
 * returns the code cast back to the type the constructor took.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.NotificationServiceErrorCode;

public class NotificationServiceError extends CallMeSDKError {

    public NotificationServiceError(NotificationServiceErrorCode code) {
        super(code);
    }

    @Override
    public NotificationServiceErrorCode getCode() {
        return (NotificationServiceErrorCode) super.getCode();
    }

}
