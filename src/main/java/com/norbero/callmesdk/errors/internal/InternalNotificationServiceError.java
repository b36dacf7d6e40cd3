/*
 * Internal error for the notification service holding a NotificationServiceErrorCode.
 * toExternalError hands that code unchanged to a public NotificationServiceError. The extra
 * message stays internal.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.NotificationServiceError;
import com.norbero.callmesdk.errors.external.codes.NotificationServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalNotificationServiceError extends InternalSDKError {

    public InternalNotificationServiceError(NotificationServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalNotificationServiceError(NotificationServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public NotificationServiceErrorCode getCode() {
        // The downcast works because each constructor admits only a NotificationServiceErrorCode.
        return (NotificationServiceErrorCode) super.getCode();
    }

    @Override
    public NotificationServiceError toExternalError() {
        return new NotificationServiceError(getCode());
    }

}
