/*
 * Declares an asynchronous read of a channel's flags by uid and channel number, giving
 * ChannelFlags or an InternalSDKError through separate callbacks.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.places.ChannelFlags;

public interface IGetChannelFlagsService {
    void getForUid(String uid, int channelNumber, final Completion completion);

    interface Completion {
        void onSuccess(ChannelFlags flags);
        void onFailure(InternalSDKError error);
    }
}
