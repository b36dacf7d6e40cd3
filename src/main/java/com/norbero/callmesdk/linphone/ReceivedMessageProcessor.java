/*
 * Turns the raw bytes of a received SIP message into a Message whose kind depends on the account
 * the message arrived on. process loads the stored accounts, picks the one matching the username
 * and branches on that account's direction. forward then either wraps the bytes as a requested
 * message or looks up the account's place and wraps them as a spontaneous message for that place.
 * Results and errors go back through the caller's Completion from inside the store callbacks.
 */
package com.norbero.callmesdk.linphone;

import android.text.TextUtils;

import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.database.places.IPlaceStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.sip.Message;
import com.norbero.callmesdk.models.sip.MessageKind;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;

public class ReceivedMessageProcessor implements IMessageProcessor {
    private final ILogger logger;
    private final IAccountStore accountStore;
    private final IPlaceStore placeStore;

    public ReceivedMessageProcessor(IAccountStore accountStore, IPlaceStore placeStore) {
        this.accountStore = accountStore;
        this.placeStore = placeStore;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * The payload bytes are passed on unchanged; only the username decides how they are labelled.
     */
    @Override
    public void process(byte[] message, String username, Completion completion) {
        this.logger.debug("RECEIVED_MESSAGE_PROCESSOR", "Processing message...");

        this.accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                // A store failure and a missing match both end in CANNOT_FIND_ACCOUNT, so callers
                // cannot tell them apart by code; only the log differs.
                Account account = Utils.searchAccount(accounts, username);
                if (account == null) {
                    logger.error("RECEIVED_MESSAGE_PROCESSOR", "Impossible to find an account relative to this username: " + username);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_ACCOUNT));
                    return;
                }

                logger.debug("RECEIVED_MESSAGE_PROCESSOR", "Processing message related to " + account.getUri() + "with direction " + account.direction.name());

                // Incoming and maintenance accounts pass their placeId, which leads to a
                // spontaneous message for that place. Instance accounts pass null, which forward
                // turns into a requested message. Outgoing, bidirectional and gateway accounts are
                // not expected to receive messages here and report MATCHED_WRONG_ACCOUNT.
                switch (account.direction) {
                    case INCOMING, MAINTENANCE -> forward(message, account.placeId, completion);
                    case INSTANCE -> forward(message, null, completion);
                    case OUTGOING, BIDIRECTIONAL, GATEWAY -> {
                        logger.error("RECEIVED_MESSAGE_PROCESSOR", "Cannot process message received on account " + account.getUri() + " - " + account.direction.name() + " this shouldn't happen.");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MATCHED_WRONG_ACCOUNT));
                    }
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("RECEIVED_MESSAGE_PROCESSOR", "Cannot retrieve accounts due to: " + error);
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_ACCOUNT));
            }
        });
    }

    /**
     * A null or empty placeId returns a requested message at once, without a store lookup; any
     * other id is looked up in the place store.
     */
    private void forward(byte[] message, String placeId, Completion completion) {
        logger.debug("RECEIVED_MESSAGE_PROCESSOR", "Retrieving place...");
        if (TextUtils.isEmpty(placeId)) {
            completion.onSuccess(new Message(message, MessageKind.messageKindRequested()));
            return;
        }
        placeStore.retrieveById(placeId, new IPlaceStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Place> places) {
                // Only the first element of the result is used; a null entry there is reported as
                // CANNOT_FIND_PLACE instead of being passed on.
                Place place = places.get(0);
                if (place == null) {
                    logger.error("RECEIVED_MESSAGE_PROCESSOR", "Place relative to this place id: " + placeId + " is null.");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
                    return;
                }

                Message spontaneousMessage = new Message(message, MessageKind.messageKindSpontaneous(place));
                completion.onSuccess(spontaneousMessage);
            }

            // The store's own error is dropped and replaced by CANNOT_FIND_PLACE; the log records
            // only the place id.
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("RECEIVED_MESSAGE_PROCESSOR", "Cannot find a place relative to this place id: " + placeId);
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CANNOT_FIND_PLACE));
            }
        });
    }
}
