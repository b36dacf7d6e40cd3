/*
 * Entry point for running queries, whose decoded results reach the completion, and commands, which
 * only report success or failure.
 */
package com.norbero.callmesdk.callmequery.protocols;

import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IQueryService {

    <Q extends ICallMeQuery<R>, R> void retrieveData(Q query, Completion<R> completion);

    <Q extends ICallMeQuery<R>, R> void retrieveData(Q query, Place place, Completion<R> completion);

    void executeCommand(CallMeCommand.Kind commandKind, Place place, Completion<Void> completion);

    /**
     * Runs a command against a place group with an explicit account list.
     */
    void executeCommand(CallMeCommand.Kind commandKind, IPlace.Model.Group placeGroup, ArrayList<Account> accounts, Completion<Void> completion);
}
