/*
 * Checked SDK error for setup, teardown, cookie or API key failures. It wraps a LifecycleErrorCode
 * that getCode returns narrowed to that type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.LifecycleErrorCode;

public class LifecycleError extends CallMeSDKError {
    public LifecycleError(LifecycleErrorCode code) {
        super(code);
    }

    @Override
    public LifecycleErrorCode getCode() {
        return (LifecycleErrorCode) super.getCode();
    }

}
