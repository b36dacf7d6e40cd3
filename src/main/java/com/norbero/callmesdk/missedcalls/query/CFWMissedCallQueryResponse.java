/*
 * Gson-deserialized response shape for one model group; it turns its missed_calls array into
 * MissedCall objects tagged with a given place id.
 */
package com.norbero.callmesdk.missedcalls.query;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.stream.Collectors;

public final class CFWMissedCallQueryResponse implements IMissedCallQueryResponse<CFWMissedCallQueryResponse.MissedCallData>, Serializable {
	
	/**
	 * Response-level value copied into every MissedCall built from this response, so all calls in
	 * one response share it.
	 */
	private String mac;
	@SerializedName("missed_calls") private ArrayList<MissedCallData> missedCalls;
	
	@Override
	public ArrayList<MissedCall> toMissedCalls(String placeId) {
		return missedCalls.stream().map(missedCallData -> toMissedCall(placeId, missedCallData))
			.collect(Collectors.toCollection(() -> new ArrayList<>()));
	}
	
	@Override
	public MissedCall toMissedCall(String placeId, CFWMissedCallQueryResponse.MissedCallData missedCallData) {
		// Only the converted time, the place id, this.mac and a fixed CALLING_STATION typology
		// come from data; the remaining constructor arguments are null or false.
		return new MissedCall(null, false, missedCallData.getUnixTime(),
			null, placeId, null,
			IMissedCall.Typology.CALLING_STATION, this.mac);
	}
	
	final static class MissedCallData implements Serializable {
		@SuppressWarnings("unused")
		private String time;
		
		BigInteger getUnixTime() {
			return Utils.convertToUNIXTime(time);
		}
	}
}
