/*
 * Callback that receives either a result of type R or an SDK error.
 */
package com.norbero.callmesdk.callmequery.protocols;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface Completion<R> {

    void onSuccess(R result);
    void onFailure(InternalSDKError error);
}
