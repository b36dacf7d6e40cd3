/*
 * Gson target for IPERCOM gateway replies, read from four JSON keys and turned into a BrokerInfo
 * that carries version, gateway and checksum.
 */
package com.norbero.callmesdk.brokers.query;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.brokers.models.BrokerInfo;
import com.norbero.callmesdk.brokers.models.Gateway;
import com.norbero.callmesdk.utility.SipUriBuilder;

import java.io.Serializable;

public class BrokerInfoQueryGatewayResponse implements Serializable, IBrokerInfoQueryResponse {
    /**
     * Filled through Gateway.Mode's SerializedName values personal and avatar.
     */
    @SerializedName("gateway_type")
    private Gateway.Mode gatewayMode;

    @SerializedName("sip_address")
    private String gatewayUri;

    @SerializedName("uptk_version")
    private String uptkVesrion;

    @SerializedName("system_config_checksum")
    private String checksum;

    @Override
    public BrokerInfo getBrokerInfo() {
        // The raw sip_address goes through SipUriBuilder.normalize before it is stored in the
        // Gateway, while getGatewayUri still returns the unmodified value.
        final String gatewayUri = SipUriBuilder.normalize(this.gatewayUri);
        final Gateway gateway = new Gateway(gatewayUri, gatewayMode);
        final BrokerInfo brokerInfo = new BrokerInfo();

        // Each entry is put from its field as it stands, including any field Gson left null
        // because its key was absent.
        brokerInfo.put(BrokerInfo.Info.VERSION, uptkVesrion);
        brokerInfo.put(BrokerInfo.Info.GATEWAY, gateway);
        brokerInfo.put(BrokerInfo.Info.CHECKSUM, checksum);
        return brokerInfo;
    }

    public String getChecksum() {
        return checksum;
    }

    public Gateway.Mode getGatewayMode() {
        return gatewayMode;
    }

    public String getGatewayUri() {
        return gatewayUri;
    }

    public String getUptkVesrion() {
        return uptkVesrion;
    }
}
