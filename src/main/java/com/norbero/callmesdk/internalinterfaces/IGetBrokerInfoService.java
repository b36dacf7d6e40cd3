/*
 * Asynchronous contract for fetching BrokerInfo for a Place, which delivers the info on success or
 * an InternalSDKError on failure.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.brokers.models.BrokerInfo;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IGetBrokerInfoService {
    interface Completion {
        void onSuccess(BrokerInfo brokerInfo);
        void onFailure(InternalSDKError error);
    }

    void getInfo(Place place, Completion completion);
}
