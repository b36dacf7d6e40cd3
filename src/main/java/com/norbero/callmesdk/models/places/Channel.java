/*
 * A serializable channel credential set: login, password, channel number and enabled state. Gson
 * maps the login and channel number through their SerializedName keys. All four fields take part
 * in equality and hashing.
 */
package com.norbero.callmesdk.models.places;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Channel implements Serializable {

    @SerializedName("login")
    private final String username;
    private final String password;
    @SerializedName("channel_number")
    private final Integer channelNumber;
    /**
     * Held as the string "1" or "0" rather than a boolean. The constructor writes it and
     * getEnabled reads it back.
     */
    private final String enabled;

    public Channel(String username, String password, int channelNumber, boolean isEnabled) {
        this.username = username;
        this.password = password;
        this.channelNumber = channelNumber;
        // For example, true is stored as "1", and getEnabled then reports true.
        this.enabled = isEnabled ? "1" : "0";
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public boolean getEnabled() {
        // Any value other than exactly "1" reads as disabled.
        return enabled.equals("1");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        Channel channel = (Channel) object;
        return Objects.equals(username, channel.username) && Objects.equals(password, channel.password) && Objects.equals(channelNumber, channel.channelNumber) && Objects.equals(enabled, channel.enabled);
    }

    @Override
    public int hashCode() {
        return Objects.hash(username, password, channelNumber, enabled);
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
