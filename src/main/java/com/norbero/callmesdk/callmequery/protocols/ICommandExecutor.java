/*
 * Runs a command for a place and reports the raw response bytes through a completion.
 */
package com.norbero.callmesdk.callmequery.protocols;

import com.norbero.callmesdk.places.Place;

public interface ICommandExecutor {
    void execute(ICallMeCommand command, Place place, Completion<byte[]> completion);
}
