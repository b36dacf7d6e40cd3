/*
 * Builds a snapshots command for a missed call at a place, and turns the reply body into raw image
 * bytes by parsing it as JSON and Base64-decoding its image field.
 */
package com.norbero.callmesdk.snapshots.query;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

/**
 * This class represents the snapshots request.
 */
public class SnapshotsQuery implements ICallMeQuery<byte[]> {
    private final ICallMeCommand command;

    /**
     * Constructor.
     *
     * @param place  Place for query.
     * @param call Missed call the snapshots belong to.
     * @throws InternalSDKError Error if the command cannot be built.
     */
    public SnapshotsQuery(Place place, MissedCall call) throws InternalSDKError {
        // The command is built once here and returned unchanged by getCommand, so each query
        // instance targets a single place and call.
        this.command = CallMeCommand.fromPlace(place, new CallMeCommand.Kind(CallMeCommand.Kind.Type.SNAPSHOTS, call), null);
    }

    @Override
    public byte[] decode(byte[] data, Gson decoder) throws InternalSDKError {
        try {
            String json = new String(data);
            // Two failure paths end in the same DECODING code: malformed JSON is caught below,
            // while invalid Base64 is raised by getImage itself and passes through this catch
            // untouched.
            return decoder.fromJson(json, SnapshotQueryResponse.class).getImage();
        } catch (JsonSyntaxException exception) {
            throw new InternalCommonError(InternalCommonErrorCode.DECODING);
        }
    }

    @Override
    public ICallMeCommand getCommand() {
        return this.command;
    }
}
