/*
 * Wraps a SipCallActionPerformerErrorCode as an internal SDK error. For the public side, every
 * such error collapses into a generic CommonError, so the specific code never leaves the internal
 * layer.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.SipCallActionPerformerErrorCode;

public class SipCallActionPerformerError extends InternalSDKError {

    public SipCallActionPerformerError(SipCallActionPerformerErrorCode errorCode) {
        super(errorCode);
    }

    public SipCallActionPerformerError(SipCallActionPerformerErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public SipCallActionPerformerErrorCode getCode() {
        // Sound cast: both constructors accept only a SipCallActionPerformerErrorCode.
        return (SipCallActionPerformerErrorCode) super.getCode();
    }

    @Override
    public CommonError toExternalError() {
        // The code and the extra message are both dropped here, and callers outside see only
        // INTERNAL_ERROR.
        return new CommonError(CommonErrorCode.INTERNAL_ERROR);
    }

}
