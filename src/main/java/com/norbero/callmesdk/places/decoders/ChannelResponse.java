/*
 * Gson-decoded wrapper whose "data" object becomes a single Channel, exposed through
 * IChannelResponse for callers that accept either response shape.
 */
package com.norbero.callmesdk.places.decoders;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.places.Channel;

import java.io.Serializable;

public class ChannelResponse implements IChannelResponse, Serializable {

    @SerializedName("data")
    private Channel channel;

    @Override
    public Channel getChannel() {
        return channel;
    }
}
