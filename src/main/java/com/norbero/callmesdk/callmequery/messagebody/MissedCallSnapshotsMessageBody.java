/*
 * Builds the request body that asks for snapshots of a missed call: the common SIP request header
 * plus the missed call's timestamp, written by Gson as missed_call_ts. The body can be built from
 * individual header values or from a template request whose header is copied unchanged.
 */
package com.norbero.callmesdk.callmequery.messagebody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;

public class MissedCallSnapshotsMessageBody extends SipRequestMessageBody implements Serializable {

    @SerializedName("missed_call_ts")
    private final BigInteger missedCallTs;

    public MissedCallSnapshotsMessageBody(int channel,
                                          BigInteger id,
                                          String response_uri,
                                          String token,
                                          BigInteger ts,
                                          String type,
                                          int version,
                                          BigInteger missedCallTs) {
        super(channel, id, response_uri, token, ts, type, version);
        this.missedCallTs = missedCallTs;
    }

    /**
     * Copies all seven header fields from message, and only missedCallTs is added.
     */
    public MissedCallSnapshotsMessageBody(SipRequestMessageBody message, BigInteger missedCallTs) {
        this(message.getChannel(), message.getId(), message.getResponseUri(), message.getToken(), message.getTs(), message.getType(), message.getVersion(), missedCallTs);
    }
}
