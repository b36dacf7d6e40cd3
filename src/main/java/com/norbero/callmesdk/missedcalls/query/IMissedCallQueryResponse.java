/*
 * Common contract that lets each decoded response shape convert itself, or one of its items, into
 * place-tagged MissedCall objects.
 */
package com.norbero.callmesdk.missedcalls.query;

import com.norbero.callmesdk.missedcalls.MissedCall;

import java.util.ArrayList;

public interface IMissedCallQueryResponse<MissedCallData> {
	ArrayList<MissedCall> toMissedCalls(String placeId);
	MissedCall toMissedCall(String placeId, MissedCallData missedCallData);
}
