/*
 * Routes each message to the broker registered for the destination account's direction, and keeps
 * the place's stored status in step with the outcome. A successful send marks the place OK, a
 * timeout marks it MISALIGNED, an UNAUTHORIZED error leaves it as is, and any other error marks it
 * UNREACHABLE. Status changes are written as an updated copy of the place through the place
 * changer. The caller then gets the original reply or error, whatever the changer reports. Without
 * a place, the chosen broker is called directly and no status is touched.
 */
package com.norbero.callmesdk.brokers.clients;

import com.norbero.callmesdk.callmequery.protocols.ICallMeCommandMetaData;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceChanger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageBroker implements IBrokerClient {

    private final Map<Account.Direction, IBrokerClient> clients;
    private final IPlaceChanger placeChanger;
    private final ILogger logger;

    public MessageBroker(Map<Account.Direction, IBrokerClient> clients, IPlaceChanger placeChanger) {
        this.clients = clients;
        this.placeChanger = placeChanger;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void send(byte[] message, ICallMeCommandMetaData metaData, Place place, Completion completion) {

        Account.Direction direction;
        try {
            // An unresolvable destination and a direction with no registered broker are both
            // reported as INVALID_PLACE.
            direction = metaData.getDestination().getDirection();
        } catch (InternalSDKError error) {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
            return;
        }

        IBrokerClient client = clients.get(direction);
        if (client == null) {
            logger.error("BROKER_CLIENT", "Cannot find appropriate broker for such direction " + direction.name() + ", available brokers: " + clients.keySet());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_PLACE));
            return;
        }


        if (place == null) {
            logger.debug("BROKER_CLIENT", "No place to track for command execution, delegating to StandardBroker.");
            client.send(message, metaData, null, completion);
            return;
        }


        client.send(message, metaData, place, new Completion() {
            @Override
            public void onSuccess(byte[] message) {
                // The place is rewritten only when its status actually changes. For a place that
                // is already OK, the reply passes straight through.
                if (place.getStatus() != IPlace.Status.OK) {
                    update(place, IPlace.Status.OK, message, null, completion);
                } else {
                    completion.onSuccess(message);
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                manage(error, place, completion);
            }
        });

    }

    private void manage(InternalSDKError error, Place place, Completion completion) {
        if (error.getCode() == InternalCommonErrorCode.TIMEOUT) {
            logger.error("BROKER_CLIENT", "Message timed out");
            update(place, IPlace.Status.MISALIGNED, null, error, completion);
        } else if (error.getCode() == InternalCommonErrorCode.UNAUTHORIZED) {
            logger.error("BROKER_CLIENT", "Message was not sent, place is notAuthorized");
            completion.onFailure(error);
        } else {
            logger.error("BROKER_CLIENT", "Message was not sent, error " + error);
            update(place, IPlace.Status.UNREACHABLE, null, error, completion);
        }
    }

    private void update(Place place, IPlace.Status status, byte[] message, InternalSDKError error, Completion completion) {

        // Success calls update only when the status is not already OK, so this branch is reached
        // only from failure paths. For example, a second timeout on a MISALIGNED place just
        // returns the error without writing anything.
        if (place.getStatus() == status) {
            logger.debug("BROKER_CLIENT", "Place " + place + " status is already " + status.name());
            completion.onFailure(error);
            return;
        }

        // The status is set on a copy, so the caller's place object keeps its old status. The new
        // status is handed over only through placeChanger.
        Place place1 = new Place(place);
        place1.update(status);

        // A failed change is only logged. The caller's outcome depends solely on whether a reply
        // message exists, so a success stays a success and a send error is always forwarded.
        placeChanger.change(new ArrayList<>(List.of(place1)), e -> {
            if (e == null) {
                if (message != null) {
                    completion.onSuccess(message);
                } else {
                    completion.onFailure(error);
                    logger.debug("BROKER_CLIENT", "Failed updating place " + place + ": message is null");
                }
            } else {
                logger.debug("BROKER_CLIENT", "Failed updating place " + place + " for status updating: " + e);
                if (message != null) {
                    completion.onSuccess(message);
                } else {
                    completion.onFailure(error);
                }
            }
        });

    }

}
