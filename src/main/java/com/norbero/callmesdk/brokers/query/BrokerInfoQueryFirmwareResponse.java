/*
 * Gson target for replies to the three numbered groups, filled from the fw_version and state keys;
 * only the version reaches the resulting BrokerInfo.
 */
package com.norbero.callmesdk.brokers.query;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.brokers.models.BrokerInfo;

import java.io.Serializable;

public class BrokerInfoQueryFirmwareResponse implements Serializable, IBrokerInfoQueryResponse {
    /**
     * Maps the state strings IDLE, DOWNLOADING and UPDATING. Under Gson's default enum handling,
     * an unknown string leaves status null.
     */
    public enum Status implements Serializable {
        @SerializedName("IDLE") IDLE,
        @SerializedName("DOWNLOADING") DOWNLOADING,
        @SerializedName("UPDATING") UPDATING,
    }

    @SerializedName("fw_version")
    private String firmwareVersion;

    @SerializedName("state")
    private Status status;

    @Override
    public BrokerInfo getBrokerInfo() {
        return new BrokerInfo(BrokerInfo.Info.VERSION, this.firmwareVersion);
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public Status getStatus() {
        return status;
    }
}
