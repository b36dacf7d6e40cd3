/*
 * Sends a command over a broker client in three asynchronous steps: prepare, send and validate.
 * Preparation gets an account from the unique SIP account service, asks the command for its
 * message using the account URI, and turns that message into JSON bytes with Gson. The bytes go to
 * the broker along with the command and place. The broker's reply is parsed as a response envelope
 * whose type must match the response type of the command's kind and whose result must be zero.
 * Only then are the raw reply bytes passed on, and a failure stops the chain at the step where it
 * happens.
 */
package com.norbero.callmesdk.callmequery.services;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norbero.callmesdk.brokers.clients.IBrokerClient;
import com.norbero.callmesdk.callmequery.messagebody.SipRequestMessageBody;
import com.norbero.callmesdk.callmequery.protocols.Completion;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICommandExecutor;
import com.norbero.callmesdk.callmequery.query.CallMeQueryBuilderResponse;
import com.norbero.callmesdk.errors.internal.CallMeProtocolError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.CallMeProtocolErrorCode;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IUniqueSipAccountService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

public class SipCommandExecutor implements ICommandExecutor {
    private final IBrokerClient brokerClient;
    private final Gson gson;
    private final IUniqueSipAccountService uniqueSipAccountService;
    /**
     * Taken from the shared SDK logger instance rather than injected.
     */
    private final ILogger logger;

    public SipCommandExecutor(final IBrokerClient brokerClient, final IUniqueSipAccountService uniqueSipAccountService, final Gson gson) {
        this.brokerClient = brokerClient;
        this.uniqueSipAccountService = uniqueSipAccountService;
        this.gson = gson;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void execute(final ICallMeCommand command, Place place, final Completion<byte[]> completion) {
        logger.debug("SIP_ACTION", "Executing command...");
        // The broker is reached only after prepare succeeds; if prepare fails, the error goes
        // straight to the caller and nothing is sent.
        prepare(command, new Completion<byte[]>() {
            @Override
            public void onSuccess(final byte[] data) {
                brokerClient.send(data, command, place, new IBrokerClient.Completion() {
                    @Override
                    public void onSuccess(final byte[] data) {
                        // A reply the broker accepted can still fail validation, so success at
                        // this point is not yet success for the caller.
                        validate(data, command, completion);
                    }

                    @Override
                    public void onFailure(final InternalSDKError error) {
                        logger.error("SIP_ACTION", "Broker error: " + error.toString());
                        completion.onFailure(error);
                    }
                });

            }

            @Override
            public void onFailure(final InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void prepare(final ICallMeCommand command, final Completion<byte[]> completion) {
        logger.debug("SIP_ACTION", "Preparing command: " + command.toString());
        uniqueSipAccountService.get(new IUniqueSipAccountService.GetCompletion() {
            @Override
            public void onSuccess(final Account account) {
                SipRequestMessageBody message;
                // Building the message needs the account URI and may throw; that error is passed
                // on as it is, and the early return skips encoding.
                try {
                    message = command.getMessage(account.getUri());
                } catch (final InternalSDKError e) {
                    completion.onFailure(e);
                    return;
                }
                try {
                    // String.getBytes() with no argument uses the platform default charset; any
                    // exception while encoding becomes an ENCODING error, and its detail is
                    // dropped.
                    final byte[] encodedData = gson.toJson(message).getBytes();
                    completion.onSuccess(encodedData);
                } catch (final Exception e) {
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.ENCODING));
                }
            }

            @Override
            public void onFailure(final InternalSDKError e) {
                completion.onFailure(e);
            }
        });
    }

    private void validate(final byte[] data, final ICallMeCommand command, final Completion<byte[]> completion) {
        logger.debug("SIP_ACTION", "Validating response: " + command.toString());
        CallMeQueryBuilderResponse resp;
        try {
            // An empty body makes Gson return null, so resp being null is checked after parsing.
            resp = gson.fromJson(new String(data), CallMeQueryBuilderResponse.class);
        } catch (final JsonParseException e) {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
            return;
        }
        if (resp == null) {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DECODING));
            return;
        }
        // The reply type must equal the response type tied to the request's kind, so a reply meant
        // for another request is rejected as a protocol mismatch before its result is read.
        if (!resp.getType().equals(command.getKind().getType().getResp())) {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CALL_ME_PROTOCOL_MISMATCH_REQ_RESP));
            return;
        }
        // Only 0 counts as success; any other value, for example 3, becomes
        // CallMeProtocolError(CallMeProtocolErrorCode.fromValue(3)).
        if (resp.getResult().intValue() != 0) {
            CallMeProtocolErrorCode code = CallMeProtocolErrorCode.fromValue(resp.getResult());
            completion.onFailure(new CallMeProtocolError(code));
            return;
        }
        // The whole reply is passed on, envelope included, and callers decode these same bytes
        // again.
        completion.onSuccess(data);
    }

}
