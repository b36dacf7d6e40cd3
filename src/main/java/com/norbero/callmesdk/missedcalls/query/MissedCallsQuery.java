/*
 * Describes the missed-calls request for one place and decodes its reply. The constructor builds
 * the command and captures the place's model and id up front, so decode later needs only the raw
 * bytes and a Gson instance. The model group picks which response shape the UTF-8 JSON is parsed
 * into, and both shapes tag the resulting calls with the stored place id.
 */
package com.norbero.callmesdk.missedcalls.query;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeQuery;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class MissedCallsQuery implements ICallMeQuery<ArrayList<MissedCall>> {
	
	// MARK: - Properties
	
	private static final String LOG_TAG = "MISSED_CALLS";
	
	private final ICallMeCommand command;
	private final IPlace.Model model;
	private final String placeId;
	private final ILogger logger;
	
	// MARK: - Initializers
	
	public MissedCallsQuery(Place place) throws InternalSDKError {
		// May throw InternalSDKError, which propagates out of the constructor, so callers must
		// handle it before any request is sent.
		this.command = CallMeCommand.fromPlace(place, new CallMeCommand.Kind(CallMeCommand.Kind.Type.MISSED_CALLS), null);
		this.model = place.getModel();
		this.placeId = place.getId();
		logger = SdkLogger.getInstance();
	}
	
	// MARK: - ICallMeQuery methods
	
	@Override
	public ICallMeCommand getCommand() {
		return command;
	}
	
	@Override
	public ArrayList<MissedCall> decode(byte[] data, Gson decoder) throws InternalSDKError {
		logger.debug(LOG_TAG, "Decoding missed calls response...");
		try {
			// Only GROUP_1083_83 uses the CFW shape; every other group falls through to the
			// Ipercom shape.
			if (model.getGroup() == IPlace.Model.Group.GROUP_1083_83) {
				return decoder.fromJson(new String(data, StandardCharsets.UTF_8), CFWMissedCallQueryResponse.class).toMissedCalls(this.placeId);
			} else {
				return decoder.fromJson(new String(data, StandardCharsets.UTF_8), IpercomMissedCallQueryResponse.class).toMissedCalls(this.placeId);
			}
		} catch (JsonSyntaxException e) {
			logger.error(LOG_TAG, "Error decoding missed calls response " + e);
			throw new InternalCommonError(InternalCommonErrorCode.DECODING);
		}
	}
}
