/*
 * Internal lifecycle error keyed by a LifecycleErrorCode. It reports a fixed push-notification
 * topic and converts to a public LifecycleError with the same code.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.LifecycleError;
import com.norbero.callmesdk.errors.external.codes.LifecycleErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.pushnotifications.Topic;

public class InternalLifecycleError extends InternalSDKError {

    public InternalLifecycleError(LifecycleErrorCode errorCode) {
        super(errorCode);
    }

    public InternalLifecycleError(LifecycleErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public LifecycleErrorCode getCode() {
        // The cast holds because the constructors take only LifecycleErrorCode values.
        return (LifecycleErrorCode) super.getCode();
    }

    @Override
    public Topic getTopic() {
        // The topic is LIFECYCLE for every instance, whatever its code.
        return Topic.LIFECYCLE;
    }

    @Override
    public LifecycleError toExternalError() {
        return new LifecycleError(getCode());
    }

}
