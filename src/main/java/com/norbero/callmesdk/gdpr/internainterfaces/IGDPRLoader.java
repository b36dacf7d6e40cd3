/*
 * Generic asynchronous loader: load delivers a value of type S or an InternalSDKError to its own
 * Completion.
 */
package com.norbero.callmesdk.gdpr.internainterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IGDPRLoader<S> {

    interface Completion<S> {
        void onSuccess(S data);
        void onFailure(InternalSDKError error);
    }

    void load(Completion<S> completion);

}
