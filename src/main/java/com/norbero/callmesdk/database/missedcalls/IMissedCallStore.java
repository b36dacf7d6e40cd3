/*
 * Contract for storing missed calls without returning values: every operation hands its outcome to
 * a callback interface, which gets either onSuccess or onFailure with an InternalSDKError. Reads,
 * deletes and snapshot updates are all scoped to one place.
 */
package com.norbero.callmesdk.database.missedcalls;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IMissedCallStore {
    void insert(ArrayList<MissedCall> missedCalls, InsertCompletion completion);
    /**
     * Yields the calls of one place only; in RoomMissedCallStore an empty result is still reported
     * as success.
     */
    void retrieve(Place place, RetrieveCompletion completion);
    void delete(Place place, DeleteCompletion completion);
    /**
     * In RoomMissedCallStore, the row whose bytes are replaced is matched by the call's timestamp
     * and place id, not by a row id.
     */
    void update(MissedCall missedCall, byte[] snapshot, UpdateCompletion completion);
    interface InsertCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    interface RetrieveCompletion {
        void onSuccess(ArrayList<MissedCall> missedCalls);
        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    interface UpdateCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
}
