/*
 * Declares an asynchronous write of a whole flag word, as a BigInteger, to a channel given by uid
 * and number, with success and error callbacks.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.math.BigInteger;

public interface ISetChannelFlagsService {
    void setForUid(String uid, int channelNumber, BigInteger flags, final Completion completion);

    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
}
