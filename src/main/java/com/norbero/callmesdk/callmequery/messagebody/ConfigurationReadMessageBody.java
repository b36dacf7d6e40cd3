/*
 * Builds a configuration-read request: the common SIP request header plus a data object that wraps
 * a list of read requests, each naming what to read (doors, activations, devices, project info,
 * site features or residents), its parameters and an id. Both constructors put exactly one request
 * into that list. Each enum constant carries its wire name twice: through @SerializedName, which
 * Gson uses when writing the type, and through getValue for callers that need the string.
 */
package com.norbero.callmesdk.callmequery.messagebody;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ConfigurationReadMessageBody extends SipRequestMessageBody implements Serializable {

    private final ConfigurationReadMessageBody.ConfigurationReadData data;

    public ConfigurationReadMessageBody(int channel,
                                        BigInteger id,
                                        String responseUri,
                                        String token,
                                        BigInteger ts,
                                        String type,
                                        int version,
                                        ConfigurationReadMessageBody.ConfigurationReadRequest request) {
        super(channel, id, responseUri, token, ts, type, version);
        // List.of rejects a null request with NullPointerException, and copying it into an
        // ArrayList gives the field its declared list type.
        this.data = new ConfigurationReadMessageBody.ConfigurationReadData(new ArrayList<>(List.of(request)));
    }

    public ConfigurationReadMessageBody(SipRequestMessageBody message, ConfigurationReadMessageBody.ConfigurationReadRequest request) {
        this(message.getChannel(), message.getId(), message.getResponseUri(), message.getToken(), message.getTs(), message.getType(), message.getVersion(), request);
    }

    public ConfigurationReadData getData() {
        return this.data;
    }

    public final static class ConfigurationReadData implements Serializable {

        /**
         * Gson writes this list under the key request, nested inside the outer data object.
         */
        public final ArrayList<ConfigurationReadMessageBody.ConfigurationReadRequest> request;

        public ConfigurationReadData(ArrayList<ConfigurationReadMessageBody.ConfigurationReadRequest> request) {
            this.request = request;
        }
    }

    public final static class ConfigurationReadRequest implements Serializable {

        private final Type type;
        private final String parameters;
        /**
         * Holds either the id passed in or, when that is null, a random value from 0 to
         * 2147483646, since nextInt excludes its bound.
         */
        private final BigInteger id;

        public ConfigurationReadRequest(Type type, String parameters, BigInteger id) {
            this.type = type;
            this.parameters = parameters;
            // Without an explicit id, a random non-negative one is used
            this.id = id != null ? id : BigInteger.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        }

        public BigInteger getId() {
            return this.id;
        }

        public String getParameters() {
            return this.parameters;
        }

        public Type getType() {
            return this.type;
        }

        public enum Type implements Serializable {
            @SerializedName("residentDoors")
            DOORS("residentDoors"),
            @SerializedName("activations")
            ACTIVATIONS("activations"),
            @SerializedName("devices")
            DEVICES("devices"),
            @SerializedName("project_Info")
            PROJECT_INFO("project_Info"),
            @SerializedName("site_features")
            SITE_FEATURES("site_features"),
            @SerializedName("residents")
            RESIDENTS("residents");

            private final String value;

            Type(String value) {
                this.value = value;
            }

            public String getValue() {
                return this.value;
            }
        }
    }
}
