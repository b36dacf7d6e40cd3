/*
 * Value type pairing a gateway address with its mode, compared by both fields.
 */
package com.norbero.callmesdk.brokers.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Gateway {
    private final String address;
    private final Mode mode;

    /**
     * Gson maps the JSON strings personal and avatar onto these constants through SerializedName;
     * value holds the same string for use outside Gson.
     */
    public enum Mode implements Serializable {
        @SerializedName("personal") PERSONAL("personal"),
        @SerializedName("avatar") AVATAR("avatar");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public Gateway(String address, Mode mode) {
        this.address = address;
        this.mode = mode;
    }

    /**
     * Two gateways are equal only when their addresses match (two nulls count as a match) and
     * their modes are the same constant. hashCode uses the same two fields, so equal gateways hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Gateway gateway = (Gateway) o;
        return Objects.equals(address, gateway.address) && mode == gateway.mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, mode);
    }

    public String getAddress() {
        return address;
    }

    public Mode getMode() {
        return mode;
    }
}
