/*
 * Asynchronous start and stop of a buying session for one channel; on success the Completion
 * receives the server's time string.
 */
package com.norbero.callmesdk.inapppurchase;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IBuyingSessionService {
    void start(String channelId, Completion completion);
    void stop(String channelId, Completion completion);

    interface Completion {
        void onSuccess(String time);
        void onFailure(InternalSDKError internalSDKError);
    }
}
