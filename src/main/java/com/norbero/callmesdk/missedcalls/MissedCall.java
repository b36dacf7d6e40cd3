/*
 * Record of one missed call whose fields are fixed, except for the snapshot, which can be replaced
 * or refilled after creation. Snapshot pairs an availability with raw image bytes and decodes them
 * to a Bitmap on request. The static helpers match calls from two lists by timestamp and copy
 * stored snapshot bytes onto the newer list; the saver uses this before replacing the stored rows.
 * Getters return an empty string for a null caller or topological code and zero for a null
 * timestamp.
 */
package com.norbero.callmesdk.missedcalls;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.utility.EnumKind;
import com.norbero.callmesdk.utility.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MissedCall implements IMissedCall {

    @SuppressWarnings("unused")
    public static class Snapshot extends EnumKind<ISnapshot.Availability, byte[]> implements ISnapshot {

        private Snapshot(Availability hasSnapshot, byte[] snapshot) {
            super(hasSnapshot, snapshot);
        }

        private static Snapshot from(boolean hasSnapshot, byte[] snapshot) {
            Availability hsState;

            if (hasSnapshot) {
                if (snapshot == null || snapshot.length == 0)
                    hsState = Availability.AVAILABLE;
                else
                    hsState = Availability.REQUESTED;
            } else {
                hsState = Availability.UNAVAILABLE;
            }

            return new Snapshot(hsState, snapshot);
        }

        @Override
        public Availability getAvailability() {
            return getType();
        }

        @Override
        public Bitmap getImage() {
            // Null or empty data returns null without attempting a decode.
            return object != null && object.length != 0 ? Utils.bytesToBitmap(object) : null;
        }

        public byte[] getImageData() {
            return getAssociatedObject();
        }

        /**
         * Package-private, so only code in this package, such as the snapshot-merging helper
         * below, can rewrite the bytes.
         */
        void setImageData(byte[] data) {
            object = data;
        }

    }

    private final String mac;
    private final String caller;
    private final String placeId;
    private final BigInteger ts;
    private final Typology typology;
    private final String topologicalCode;
    private Snapshot snapshot;

    public MissedCall(String caller,
                      boolean hasSnapshot,
                      BigInteger ts,
                      byte[] media,
                      String placeId,
                      String topologicalCode,
                      Typology typology,
                      String mac) {
        this.caller = caller;
        this.ts = ts;
        this.typology = typology;
        this.mac = mac;
        this.placeId = placeId;
        this.topologicalCode = topologicalCode;

        snapshot = Snapshot.from(hasSnapshot, media);
    }

    @Override
    public long getId() {
        // longValue keeps only the low 64 bits, so a timestamp beyond long range yields a
        // different id; a null timestamp gives id 0.
        return getTimestamp().longValue();
    }

    @Override
    public String getCaller() {
        return TextUtils.isEmpty(caller) ? "" : caller;
    }

    @Override
    public BigInteger getTimestamp() {
        return ts == null ? BigInteger.ZERO : ts;
    }

    public void provide(byte[] data) {
        // Replaces the whole Snapshot object, so the availability becomes REQUESTED whatever it
        // was before.
        snapshot = new Snapshot(ISnapshot.Availability.REQUESTED, data);
    }

    /**
     * Mutates one in place and only reads another. For example, if one holds calls with ts 5 and 9
     * and another holds ts 9 with bytes B, index 1 of one gets B while index 0 keeps its own data.
     */
    static void updatedMissedCallsWithExistingSnapshots(ArrayList<MissedCall> one, ArrayList<MissedCall> another) {
        Map<Integer, byte[]> toKeep = computeSnapshotsToKeep(one, another);
        for (Integer key : toKeep.keySet()) {
            one.get(key).snapshot.setImageData(toKeep.get(key));
        }
    }

    private static Map<Integer, byte[]> computeSnapshotsToKeep(ArrayList<MissedCall> one, ArrayList<MissedCall> another) {
        Map<Integer, byte[]> map = new HashMap<>();
        for (int i = 0; i < one.size(); i++) {
            int index = i;
            // For each call the first timestamp match wins; every call scans the whole other list,
            // so cost grows with the product of both sizes. The stored bytes are copied even when
            // they are null.
            another.stream()
                    .filter(missed -> missed.ts.equals(one.get(index).ts))
                    .findFirst()
                    .ifPresent(item -> map.put(index, item.snapshot.getImageData()));
        }
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MissedCall that = (MissedCall) o;
        // Snapshot equality comes from EnumKind; placeId and mac are not compared.
        return snapshot.equals(that.snapshot) &&
                Objects.equals(caller, that.caller) &&
                Objects.equals(topologicalCode, that.topologicalCode) &&
                Objects.equals(ts, that.ts) &&
                typology == that.typology;
    }

    @Override
    public int hashCode() {
        // Snapshot is left out of the hash; calls that are equal still hash alike because they
        // also match on every hashed field.
        return Objects.hash(caller, topologicalCode, ts, typology);
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public Snapshot getSnapshot() {
        return snapshot;
    }

    public String getTopologicalCode() {
        return topologicalCode == null ? "" : topologicalCode;
    }

    @Override
    public Typology getTypology() {
        return typology;
    }

}
