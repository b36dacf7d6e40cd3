/*
 * Declares asynchronous channel creation for a uid, with the outcome reported through one error
 * callback.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IRemoteChannelCreatorService {
    void create(String uid, final Completion completion);

    interface Completion {
        void onResult(InternalSDKError error);
    }
}
