/*
 * Extends StandardBroker with one recovery path for commands tied to a place. When the destination
 * cannot be resolved, or the message is reported as not delivered, fresh place information is
 * fetched, the metadata is copied and refreshed with the new accounts, and the send is tried
 * again. A retry happens only when the renewed destination differs from the old one. It goes back
 * through send, so the status check and renewal apply again to the retried message. Calls without
 * a place go straight to StandardBroker, and NOT_AUTHORIZED places are rejected with UNAUTHORIZED
 * before anything is sent.
 */
package com.norbero.callmesdk.brokers.clients;

import com.norbero.callmesdk.callmequery.protocols.ICallMeCommandMetaData;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IBrokerInfoUpdater;
import com.norbero.callmesdk.internalinterfaces.ISendReceiveMessageSipClient;
import com.norbero.callmesdk.models.places.BootstrapInfoResult;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.util.Objects;

public class AutoRenewableBroker extends StandardBroker {

    private final IBrokerInfoUpdater updater;

    public AutoRenewableBroker(ISendReceiveMessageSipClient client, IBrokerInfoUpdater updater) {
        super(client);
        this.updater = updater;
    }

    @Override
    public void send(byte[] message, ICallMeCommandMetaData metaData, Place place, Completion completion) {
        logger.debug("BROKER_CLIENT", "Sending auto renewable broker message...");
        if (Objects.isNull(place)) {
            logger.debug("BROKER_CLIENT", "No place to track for command execution, delegating to StandardBroker");
            super.send(message, metaData, place, completion);
            return;
        }

        if (place.getStatus() == IPlace.Status.NOT_AUTHORIZED) {
            logger.warning("BROKER_CLIENT", "Tracked place has an invalid state: " + place.getStatus().name());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
            return;
        }

        try {
            // The result is discarded: the call only checks that a destination can be resolved. If
            // it throws, the catch below starts a renewal instead of sending.
            metaData.getDestination();
            logger.debug("BROKER_CLIENT", "Place tracked, proceed to execute command delegating to Standard Broker.");
            super.send(message, metaData, place, new Completion() {
                @Override
                public void onSuccess(byte[] message) {
                    completion.onSuccess(message);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    // Only MESSAGE_NOT_DELIVERED triggers renewal. Every other error, including a
                    // timeout, reaches the caller unchanged.
                    if (error.getCode().equals(InternalCommonErrorCode.MESSAGE_NOT_DELIVERED)) {
                        renew(message, metaData, place, completion);
                    } else {
                        completion.onFailure(error);
                    }
                }
            });
        } catch (InternalSDKError error) {
            logger.warning("BROKER_CLIENT", "Tracked place has an invalid destination");
            renew(message, metaData, place, completion);
        }
    }

    private void renew(byte[] message, ICallMeCommandMetaData metaData, Place place, Completion completion) {
        logger.debug("BROKER_CLIENT", "Starting destination renew cycle...");
        updater.update(place, new IBrokerInfoUpdater.Completion() {
            @Override
            public void onSuccess(BootstrapInfoResult bootstrapInfoResult) {
                try {
                    Place place1 = (Place) bootstrapInfoResult.getPlace();
                    // The original metadata is left untouched so that retry can compare the old
                    // destination with the refreshed one.
                    ICallMeCommandMetaData metaDataClone = metaData.duplicate();

                    metaDataClone.refresh(place1.getAccounts());
                    retry(metaDataClone, metaData, message, place1, completion);
                } catch (CloneNotSupportedException e) {
                    logger.error("BROKER_CLIENT", "Failed to clone meta data: " + e);
                    // If the metadata cannot be copied, the call ends with UNSPECIFIED rather than
                    // retrying with the original.
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void retry(ICallMeCommandMetaData newMetaData, ICallMeCommandMetaData oldMetaData, byte[] message, Place place, Completion completion) {
        Account destination;
        // Refreshed metadata without a destination cannot be sent, so renewal fails with
        // RENEW_GATEWAY_FAILURE.
        try {
            destination = newMetaData.getDestination();
        } catch (InternalSDKError error) {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RENEW_GATEWAY_FAILURE));
            return;
        }

        Account destination1;
        try {
            // If the old metadata had no destination, any destination the new one resolves counts
            // as a change, and the message is resent.
            destination1 = oldMetaData.getDestination();
        } catch (InternalSDKError error) {
            logger.info("BROKER_CLIENT", "Destination for tracked place has changed, retrying to send message with new destination, previously was absent.");
            send(message, newMetaData, place, completion);
            return;

        }

        // An unchanged destination would only repeat the failed delivery, so the retry stops here.
        // This check also keeps send and renew from cycling while renewal keeps returning the same
        // destination.
        if (!destination.equals(destination1)) {
            logger.info("BROKER_CLIENT", "Destination for tracked place has changed, retrying to send message with new destination");
            send(message, newMetaData, place, completion);
        } else {
            logger.warning("BROKER_CLIENT", "Destination for tracked place has not changed, not retrying to send message");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.RENEW_GATEWAY_FAILURE));
        }
    }


}
