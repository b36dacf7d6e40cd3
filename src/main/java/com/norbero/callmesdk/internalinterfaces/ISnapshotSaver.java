/*
 * Stores snapshot bytes for a missed call asynchronously, reporting plain success or an internal
 * error through its callback.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.missedcalls.MissedCall;

public interface ISnapshotSaver {

    interface Completion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    void update(byte[] data, MissedCall call, Completion completion);
}
