/*
 * Gson-decoded wrapper whose "data" array becomes a list of Channel objects; getChannel reduces it
 * to the first entry, or null when the list is absent or empty.
 */
package com.norbero.callmesdk.places.decoders;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.places.Channel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelsResponse implements IChannelResponse, Serializable {

    @SerializedName("data")
    ArrayList<Channel> channels;

    @Override
    public Channel getChannel() {
        return channels != null && !channels.isEmpty() ? channels.get(0) :null;
    }
}
