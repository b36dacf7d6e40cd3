/*
 * Shared form of decoded broker replies, each able to produce a BrokerInfo.
 */
package com.norbero.callmesdk.brokers.query;

import com.norbero.callmesdk.brokers.models.BrokerInfo;

public interface IBrokerInfoQueryResponse {
    BrokerInfo getBrokerInfo();
}
