/*
 * Room entity for one stored missed call, plus the conversions to and from the SDK's MissedCall
 * model that the store uses. Each row belongs to a place through placeId. The foreign key
 * cascades, so deleting or re-keying a RoomPlace deletes or re-keys its calls, and inserting a
 * call whose place is missing fails the constraint. The timestamp is kept as a long, while
 * MissedCall exposes it as a BigInteger.
 */
package com.norbero.callmesdk.database.missedcalls;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.database.places.RoomPlace;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.missedcalls.MissedCall;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity(tableName = "MissedCalls", indices = {@Index("placeId")},
        foreignKeys = @ForeignKey(entity = RoomPlace.class, parentColumns = "id", childColumns = "placeId",
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE))
public final class RoomMissedCall {
    // Stays 0 on new rows, so the insert statement lets SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    public int id;

    public final String caller;
    public final boolean hasSnapshot;
    public final long ts;
    public final String call_type;
    public final String mac;
    public final byte[] snapshot;
    public final String placeId;
    public final String topological_code;

    public RoomMissedCall(
        String caller, boolean hasSnapshot, long ts, String call_type, String mac, byte[] snapshot, String placeId, String topological_code
        ) {
        this.caller = caller;
        this.hasSnapshot = hasSnapshot;
        this.ts = ts;
        this.call_type = call_type;
        this.mac = mac;
        this.snapshot = snapshot;
        this.placeId = placeId;
        this.topological_code = topological_code;
    }

    // call_type holds the typology's key and is parsed back with Typology.fromString, and the long
    // timestamp is widened to a BigInteger.
    MissedCall toMissedCall() {
        return new MissedCall(
            caller, hasSnapshot, BigInteger.valueOf(ts), snapshot, placeId, topological_code, IMissedCall.Typology.fromString(call_type), mac
        );
    }

    // Converts rows in their original order into a mutable ArrayList, the type the retrieve
    // callback takes.
    static ArrayList<MissedCall> toMissedCalls(List<RoomMissedCall> roomMissedCalls) {
        return roomMissedCalls
            .stream()
            .map(RoomMissedCall::toMissedCall)
            .collect(Collectors.toCollection(() -> new ArrayList<>()));
    }

    static RoomMissedCall fromMissedCall(MissedCall missedCall) {
        // hasSnapshot is true for any availability except UNAVAILABLE, and BigInteger.longValue
        // keeps only the low 64 bits of a timestamp too large for a long.
        return new RoomMissedCall(missedCall.getCaller(),
            missedCall.getSnapshot().getAvailability() != IMissedCall.ISnapshot.Availability.UNAVAILABLE,
            missedCall.getTimestamp().longValue(),
            missedCall.getTypology().getKey(),
            missedCall.getMac(),
            missedCall.getSnapshot().getImageData(),
            missedCall.getPlaceId(),
            missedCall.getTopologicalCode());
    }
}
