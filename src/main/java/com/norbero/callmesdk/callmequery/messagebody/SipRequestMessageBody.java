/*
 * Holds the seven header fields shared by every request body in this package: channel, id,
 * response URI, token, timestamp, type and version. Subclasses add their own payload fields and
 * copy this header from a template request through the getters. Gson writes the fields by name,
 * and response_uri is the one renamed key.
 */
package com.norbero.callmesdk.callmequery.messagebody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public class SipRequestMessageBody implements Serializable {
    private final int channel;
    private final BigInteger id;
    @SerializedName("response_uri")
    private final String responseUri;
    private final String token;
    private final BigInteger ts;
    private final String type;
    private final int version;

    public SipRequestMessageBody(int channel, BigInteger id, String responseUri, String token, BigInteger ts, String type, int version) {
        this.channel = channel;
        this.id = id;
        this.responseUri = responseUri;
        this.token = token;
        this.ts = ts;
        this.type = type;
        this.version = version;
    }

    /**
     * Copies the header of message but replaces its type, giving a request of another kind with
     * the same channel, id, token and timestamp.
     */
    public SipRequestMessageBody(SipRequestMessageBody message, String type) {
        this(
                message.channel,
                message.id,
                message.responseUri,
                message.token,
                message.ts,
                type,
                message.version
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass body never equals a plain header with the same
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        SipRequestMessageBody that = (SipRequestMessageBody) o;
        return channel == that.channel && version == that.version && Objects.equals(id, that.id) && Objects.equals(responseUri, that.responseUri) && Objects.equals(token, that.token) && Objects.equals(ts, that.ts) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, which keeps the two consistent.
        return Objects.hash(channel, id, responseUri, token, ts, type, version);
    }

    public int getChannel() {
        return channel;
    }

    public BigInteger getId() {
        return id;
    }

    public String getResponseUri() {
        return responseUri;
    }

    public String getToken() {
        return token;
    }

    public BigInteger getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }
}
