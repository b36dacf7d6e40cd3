/*
 * Internal error for the feedback service that uses the public FeedbackServiceErrorCode directly.
 * Converting it yields a FeedbackServiceError with the same code and without the extra message.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.FeedbackServiceError;
import com.norbero.callmesdk.errors.external.codes.FeedbackServiceErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalFeedbackServiceError extends InternalSDKError {

    public InternalFeedbackServiceError(FeedbackServiceErrorCode errorCode) {
        super(errorCode);
    }

    public InternalFeedbackServiceError(FeedbackServiceErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public FeedbackServiceErrorCode getCode() {
        // The cast holds because only FeedbackServiceErrorCode values reach the base class.
        return (FeedbackServiceErrorCode) super.getCode();
    }

    @Override
    public FeedbackServiceError toExternalError() {
        return new FeedbackServiceError(getCode());
    }

}
