/*
 * Loads the snapshot bytes of a missed call at a place; get and update both deliver raw data or an
 * internal error through the same callback.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

public interface ISnapshotLoader {
    interface Completion {
        void onSuccess(byte[] data);
        void onFailure(InternalSDKError error);
    }
    void get(MissedCall call, Place place, Completion completion);
    void update(MissedCall call, Place place, Completion completion);
}
