/*
 * Aligns a channel's flags with a low battery state and reports a single result through one error
 * callback.
 */
package com.norbero.callmesdk.channel;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IChannelFlagsAligner {
   void align(String uid, int channelNumber, boolean lowBatteryCharge, final Completion completion);

    interface Completion {
        void onResult(InternalSDKError error);
    }
}
