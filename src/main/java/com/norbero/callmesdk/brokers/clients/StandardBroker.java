/*
 * Sends a message through the SIP message client to the account that the command metadata resolves
 * as destination, using the metadata's message id and timeout. The client's reply or error is
 * passed back unchanged. The place argument is used only in log output.
 */
package com.norbero.callmesdk.brokers.clients;

import com.norbero.callmesdk.callmequery.protocols.ICallMeCommandMetaData;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISendReceiveMessageSipClient;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

public class StandardBroker implements IBrokerClient {

    private final ISendReceiveMessageSipClient client;
    /**
     * Protected so that subclasses log through this same field.
     */
    protected final ILogger logger;

    public StandardBroker(ISendReceiveMessageSipClient client) {
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void send(byte[] message, ICallMeCommandMetaData metaData, Place place, Completion completion) {


        Account destination;
        try {
            destination = metaData.getDestination();
        } catch (InternalSDKError error) {
            // If the destination cannot be resolved, the call is reported as CANNOT_FIND_ACCOUNT
            // before anything is sent, and the SIP client is not called.
            logger.error("BROKER_CLIENT", "Missing destination account for place: " + place + " with error " + error.getMessage());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_ACCOUNT));
            return;
        }

        // getClass reports the runtime subclass, so messages sent from AutoRenewableBroker name it
        // here.
        logger.debug("BROKER_CLIENT", "Sending message via " + getClass().getSimpleName() + " - StandardBroker...");
        client.send(message, metaData.getMessageSipId(), destination.getUri(), metaData.getTimeout(), new ISendReceiveMessageSipClient.Completion() {
            @Override
            public void onSuccess(byte[] message) {
                logger.info("BROKER_CLIENT", "Sent message via standard broker");
                completion.onSuccess(message);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("BROKER_CLIENT", "Fails to send message via standard broker with error: " + error);
                completion.onFailure(error);
            }
        });


    }

}
