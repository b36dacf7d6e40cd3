/*
 * Gson-deserialized response shape that maps each missed_calls entry to a MissedCall with caller,
 * ts, topological code, and a typology parsed from call_type. Snapshot availability combines a
 * response-wide flag with hints on each entry.
 */
package com.norbero.callmesdk.missedcalls.query;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.missedcalls.MissedCall;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.stream.Collectors;

@SuppressWarnings("unused")
public final class IpercomMissedCallQueryResponse implements IMissedCallQueryResponse<IpercomMissedCallQueryResponse.MissedCallData>, Serializable {
	
	private final static class CFW { }
	@SerializedName("missed_calls") private ArrayList<MissedCallData> missedCalls;
	@SerializedName("snapshot_enabled") private Boolean snapshotEnabled;
	int channel;
	
	boolean supportSnapshots() {
		// snapshots are assumed supported when the response does not say otherwise
		if (snapshotEnabled != null) return snapshotEnabled;
		return true;
	}
	
	@Override
	public ArrayList<MissedCall> toMissedCalls(String placeId) {
		return missedCalls.stream().map(missedCallData -> toMissedCall(placeId, missedCallData))
			.collect(Collectors.toCollection(() -> new ArrayList<>()));
	}
	
	@Override
	public MissedCall toMissedCall(String placeId, MissedCallData missedCallData) {
		// The snapshot flag is true only when both the entry and the response allow it;
		// snapshot_enabled false forces false for every entry, so an entry with skip_snapshot 0
		// still yields false.
		return new MissedCall(missedCallData.caller, (missedCallData.hasSnapshot() && supportSnapshots()),
				missedCallData.ts, null, placeId,
				missedCallData.topologicalCode,
				IMissedCall.Typology.fromString(missedCallData.callType), null);
	}
	
	final static class MissedCallData implements Serializable {
		private String caller;
		@SerializedName("call_type") private String callType;
		@SerializedName("image_url") private String imageUrl;
		@SerializedName("skip_snapshot") private Integer skipSnapshot;
		private String time;
		@SerializedName("topological_code") private String topologicalCode;
		private BigInteger ts;
		
		/**
		 * skip_snapshot takes priority: 1 means no snapshot and any other value means one. Without
		 * it, a non-empty image_url means yes and an empty one means no; with neither field
		 * present, the entry counts as having a snapshot. Example: skip_snapshot 0 with image_url
		 * "" returns true.
		 */
		public boolean hasSnapshot() {
			if (skipSnapshot != null) return !(skipSnapshot == 1);
			else if (imageUrl != null) return !imageUrl.isEmpty();
			else return true;
		}
		
		public String getCallType() {
			return callType;
		}
		
		public String getCaller() {
			return caller;
		}
		
		public String getImageUrl() {
			return imageUrl;
		}
		
		public Integer getSkipSnapshot() {
			return skipSnapshot;
		}
		
		public String getTime() {
			return time;
		}
		
		public String getTopologicalCode() {
			return topologicalCode;
		}
		
		public BigInteger getTs() {
			return ts;
		}
	}
}
