/*
 * Delivers an asynchronous outcome to onResult as a result holding a success flag, data or error.
 */
package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

public interface Completion<T> {
    interface CallMeSDKResult<T> {
        boolean isSuccess();
        T getData();
        CallMeSDKError getError();
    }

    void onResult(CallMeSDKResult<T> result);
}
