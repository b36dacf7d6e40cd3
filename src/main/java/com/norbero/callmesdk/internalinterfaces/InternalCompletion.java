/*
 * Single-callback pattern in which one result object carries data, an error and a success flag, in
 * place of separate success and failure methods.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface InternalCompletion<T> {

    interface InternalSDKResult<T> {
        T getData();

        InternalSDKError getError();

        boolean isSuccess();
    }

    void onResult(InternalSDKResult<T> result);
}
