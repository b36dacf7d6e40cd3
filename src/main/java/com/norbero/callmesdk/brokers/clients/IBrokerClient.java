/*
 * Asynchronous contract for sending a message to the destination in the command metadata,
 * optionally for a place. The completion receives reply bytes or an error.
 */
package com.norbero.callmesdk.brokers.clients;

import com.norbero.callmesdk.callmequery.protocols.ICallMeCommandMetaData;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IBrokerClient {

    void send(byte[] message, ICallMeCommandMetaData metaData, Place place, Completion completion);

    interface Completion {

        void onSuccess(byte[] message);

        void onFailure(InternalSDKError error);

    }

}
