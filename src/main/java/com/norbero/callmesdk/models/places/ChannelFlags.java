/*
 * Read-only holder for a uid, a channel number kept as a string, and a BigInteger of flags. It has
 * no equality override, so instances compare by identity.
 */
package com.norbero.callmesdk.models.places;

import java.math.BigInteger;

public final class ChannelFlags {
    private final String uid;
    private final String channel_number;
    private final BigInteger flags;

    public ChannelFlags(String uid, String channel_number, BigInteger flags) {
        this.uid = uid;
        this.channel_number = channel_number;
        this.flags = flags;
    }

    public String getChannel_number() {
        return channel_number;
    }

    public BigInteger getFlags() {
        return flags;
    }

    public String getUid() {
        return uid;
    }
}
