/*
 * Declares an asynchronous lookup of a channel's information by uid and channel number, giving
 * either a ChannelInfo or an InternalSDKError.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.places.ChannelInfo;

public interface IChannelInfoService {
    void getChannelInfo(String uid, int channelNumber, final Completion completion);

    interface Completion {
        void onSuccess(ChannelInfo channelInfo);
        void onFailure(InternalSDKError error);
    }
}
