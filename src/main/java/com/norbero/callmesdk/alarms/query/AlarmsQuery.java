/*
 * Builds the ALARMS command for a place and turns raw response bytes into Alarm objects. The
 * constructor reads the place's model, id and accounts and keeps them, because decode receives
 * only bytes and a Gson instance. decode parses the bytes as UTF-8 JSON into AlarmQueryResponse,
 * which then builds the alarms.
 */
package com.norbero.callmesdk.alarms.query;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/// Defines the query call for alarms list retrieval.
public class AlarmsQuery implements ICallMeQuery<ArrayList<Alarm>> {

    private final ICallMeCommand command;
    private final ILogger logger;

    private final IPlace.Model model;
    private final String placeId;
    /**
     * Passed to the response so that the outgoing and incoming accounts can fill in direct-contact
     * attributes.
     */
    private final ArrayList<Account> accounts;

    // Initialization and loading //////////////////////////////////////////////////////////////////

    /// Constructor method.
/// \param place Place to which this query needs to be directed.
    public AlarmsQuery( Place place ) throws InternalSDKError {
        // The constructor declares InternalSDKError, so callers must handle failure while the
        // command is being built.
        this.command = CallMeCommand.fromPlace(
                place,
                new CallMeCommand.Kind(CallMeCommand.Kind.Type.ALARMS),
                null
        );
        this.model = place.getModel();
        this.placeId = place.getId();
        this.accounts = place.getAccounts();
        this.logger = SdkLogger.getInstance();
    }

    // ICallMeQuery implementation /////////////////////////////////////////////////////////////////
    @Override
    public ArrayList<Alarm> decode(byte[] data, Gson decoder) throws InternalSDKError {
        this.logger.debug("ALARMS", "Decoding alarms...");

        try {
            // Gson's JsonSyntaxException becomes the SDK's DECODING error; other exceptions thrown
            // during decoding are not caught here.
            var response = decoder.fromJson(new String(data, StandardCharsets.UTF_8), AlarmQueryResponse.class);
            // Grouping and call-type marking happen inside toAlarms, which marks as callable only
            // the newest ACTIVE alarm for each topological code and type.
            return response.toAlarms(this.model, this.placeId, this.accounts);
        } catch (JsonSyntaxException exception) {
            throw new InternalCommonError(InternalCommonErrorCode.DECODING);
        }
    }

    @Override
    public ICallMeCommand getCommand() {
        return this.command;
    }
}
