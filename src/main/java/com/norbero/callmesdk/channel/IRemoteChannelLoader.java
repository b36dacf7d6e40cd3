/*
 * Declares an asynchronous load of a Channel by channel number and uid, with separate callbacks
 * for the loaded channel and for an InternalSDKError.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.places.Channel;

public interface IRemoteChannelLoader {
    void get(int channelNumber, String uid, final Completion completion);

    interface Completion {
        void onSuccess(Channel place);
        void onFailure(InternalSDKError error);
    }
}
