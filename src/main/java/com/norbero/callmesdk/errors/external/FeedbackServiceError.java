/*
 * Checked SDK error carrying a FeedbackServiceErrorCode. getCode is narrowed so callers can work
 * with the specific code type without casting.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.FeedbackServiceErrorCode;

public class FeedbackServiceError extends CallMeSDKError {

    public FeedbackServiceError(FeedbackServiceErrorCode code) {
        super(code);
    }

    @Override
    public FeedbackServiceErrorCode getCode() {
        return (FeedbackServiceErrorCode) super.getCode();
    }
}
