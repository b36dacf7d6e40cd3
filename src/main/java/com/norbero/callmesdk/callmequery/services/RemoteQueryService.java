/*
 * Runs commands and queries through an injected command executor and turns its byte-level
 * callbacks into typed results. The command calls build a CallMeCommand, either from one place or
 * from a place group with accounts. Both then share one private path that sends it and reports
 * success with no value, so the response bytes are dropped. The query calls send the query's own
 * command, with or without a place, and pass the returned bytes to the query's decode method
 * together with the injected Gson. A failure from building the command, from the executor or from
 * decoding is passed to the caller's onFailure as it is.
 */
package com.norbero.callmesdk.callmequery.services;

import com.google.gson.Gson;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.Completion;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.callmequery.protocols.ICommandExecutor;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public final class RemoteQueryService implements IQueryService {
    /**
     * Sends commands and returns raw reply bytes or an error; both command paths and both query
     * paths go through it.
     */
    private final ICommandExecutor commandExecutor;
    /**
     * Passed to each query's decode; the command paths never use it.
     */
    private final Gson decoder;

    public RemoteQueryService(ICommandExecutor commandExecutor, Gson decoder) {
        this.commandExecutor = commandExecutor;
        this.decoder = decoder;
    }

    // MARK: - IQueryService

    @Override
    public void executeCommand(final CallMeCommand.Kind commandKind, final Place place, final Completion<Void> completion) {
        try {
            // Building the command can throw InternalSDKError, which is turned into an onFailure
            // callback instead of escaping to the caller.
            final CallMeCommand command = CallMeCommand.fromPlace(place, commandKind, null);
            executeCommand(command, place, completion);
        } catch (final InternalSDKError error) {
            completion.onFailure(error);
        }
    }

    @Override
    public void executeCommand(final CallMeCommand.Kind commandKind, IPlace.Model.Group placeGroup, ArrayList<Account> accounts, final Completion<Void> completion) {
        try {
            final CallMeCommand command = CallMeCommand.fromPlaceGroup(placeGroup, commandKind, accounts, null, null);
            // The group path gives the executor no single place; the group and accounts are used
            // only to build the command.
            executeCommand(command, null, completion);
        } catch (InternalSDKError error) {
            completion.onFailure(error);
        }
    }

    @Override
    public <Q extends ICallMeQuery<R>, R> void retrieveData(final Q query, final Place place, final Completion<R> completion) {
        // Same flow as the overload below, except that the place is passed on to the executor.
        commandExecutor.execute(query.getCommand(), place, new Completion<byte[]>() {
            @Override
            public void onSuccess(final byte[] data) {
                // Decoding runs inside the executor's success callback, so a decode error reaches
                // onFailure the same way a transport error does.
                decode(data, query, new Completion<R>() {
                    @Override
                    public void onSuccess(final R result) {
                        completion.onSuccess(result);
                    }

                    @Override
                    public void onFailure(final InternalSDKError error) {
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

    @Override
    public <Q extends ICallMeQuery<R>, R> void retrieveData(final Q query, final Completion<R> completion) {
        // No place is given to the executor on this path.
        commandExecutor.execute(query.getCommand(), null, new Completion<byte[]>() {
            @Override
            public void onSuccess(final byte[] data) {
                decode(data, query, new Completion<R>() {
                    @Override
                    public void onSuccess(final R result) {
                        completion.onSuccess(result);
                    }

                    @Override
                    public void onFailure(final InternalSDKError error) {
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

    // MARK: - Private

    private <E extends Throwable> void executeCommand(CallMeCommand command, Place place, final Completion<Void> completion) {
        // The reply bytes are ignored, so success here only means the executor reported success;
        // onSuccess gets null because the result type is Void.
        commandExecutor.execute(command, place, new Completion<byte[]>() {
            @Override
            public void onSuccess(final byte[] data) {
                completion.onSuccess(null);
            }

            @Override
            public void onFailure(final InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private <Q extends ICallMeQuery<R>, R> void decode(byte[] data, Q query, Completion<R> completion) {
        try {
            // An InternalSDKError from the query's decode becomes onFailure; any other exception
            // is not caught here and escapes from the executor's callback.
            R decodedData = query.decode(data, decoder);
            completion.onSuccess(decodedData);
        } catch (InternalSDKError e) {
            completion.onFailure(e);
        }
    }

}
