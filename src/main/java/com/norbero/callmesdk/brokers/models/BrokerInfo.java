/*
 * Stores what a broker reports as a map from Info key to a value of type Object, so each reader
 * casts the value by its key. The second constructor builds a map with one entry.
 */
package com.norbero.callmesdk.brokers.models;

import java.util.HashMap;

/**
 * Information a broker (the place's device) reports about itself, keyed by kind. The value type
 * depends on the key: CHECKSUM and VERSION hold a String, GATEWAY holds a Gateway.
 */
public class BrokerInfo extends HashMap<BrokerInfo.Info, Object> {

    public enum Info {
        CHECKSUM,
        VERSION,
        GATEWAY
    }

    public BrokerInfo() {
        super();
    }

    /**
     * Builds the info with a single entry.
     */
    public BrokerInfo(Info info, Object value) {
        super();
        // put accepts any Object, so the value's type is not checked against its key here.
        put(info, value);
    }
}
