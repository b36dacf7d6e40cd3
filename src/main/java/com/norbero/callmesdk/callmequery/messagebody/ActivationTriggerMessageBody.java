/*
 * Builds the request body that carries an activation number alongside the common SIP request
 * header fields, so that Gson can write it as JSON and Java can serialize it. It can be filled
 * field by field, or from a template request whose seven header values are copied and then
 * extended with the activation number.
 */
package com.norbero.callmesdk.callmequery.messagebody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;

public final class ActivationTriggerMessageBody extends SipRequestMessageBody implements Serializable {

    @SerializedName("activation_id")
    private final int activationId;

    public ActivationTriggerMessageBody(int channel,
                                        BigInteger id,
                                        String responseUri,
                                        String token,
                                        BigInteger ts,
                                        String type,
                                        int version,
                                        int activationId) {
        super(channel, id, responseUri, token, ts, type, version);
        this.activationId = activationId;
    }

    /**
     * Reuses the header of a template request, and only activationId is new.
     */
    public ActivationTriggerMessageBody(SipRequestMessageBody message, int activationId) {
        this(message.getChannel(), message.getId(), message.getResponseUri(), message.getToken(), message.getTs(), message.getType(), message.getVersion(), activationId);
    }
}
