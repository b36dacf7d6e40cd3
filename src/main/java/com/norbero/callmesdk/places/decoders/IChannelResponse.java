/*
 * Common accessor that lets single-channel and channel-list responses both yield one Channel.
 */
package com.norbero.callmesdk.places.decoders;

import com.norbero.callmesdk.models.places.Channel;

public interface IChannelResponse {
    Channel getChannel();
}
