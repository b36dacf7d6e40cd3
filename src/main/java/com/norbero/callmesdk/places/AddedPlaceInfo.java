/*
 * Result of a successful add: the place uid and channel, serialized under "uid" and
 * "channel_number".
 */
package com.norbero.callmesdk.places;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddedPlaceInfo implements Serializable {

    @SerializedName("uid")
    public String uid;

    @SerializedName("channel_number")
    public Integer channel_number;

    public AddedPlaceInfo(String uid, Integer channel_number) {
        this.uid = uid;
        this.channel_number = channel_number;
    }
}
