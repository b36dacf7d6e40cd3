/*
 * Saves one missed call's snapshot by calling IMissedCallStore.update, then logs the result with
 * the call's timestamp and place id and forwards success or failure to the caller's completion.
 */
package com.norbero.callmesdk.snapshots;

import com.norbero.callmesdk.database.missedcalls.IMissedCallStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISnapshotSaver;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;

/**
 * Class that is used to store a snapshot byte array received from remote in the {@link IMissedCallStore}.
 */
public final class LocalSnapshotSaver implements ISnapshotSaver {

    /**
     * Injected store; the saver keeps no snapshot data of its own.
     */
    private final IMissedCallStore store;
    private final ILogger logger;

    public LocalSnapshotSaver(IMissedCallStore store) {
        this.store = store;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void update(byte[] snapshot,
                       final MissedCall missedCall,
                       final Completion completion) {
        // The argument order differs between the two interfaces: the saver takes the snapshot
        // first, while the store takes the missed call first.
        store.update(missedCall, snapshot, new IMissedCallStore.UpdateCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("MISSED_CALLS", "Correctly updated snapshot for missed call with ts " + missedCall.getTimestamp() + " of place " + missedCall.getPlaceId());
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // The error itself is not logged here, only forwarded unchanged below.
                logger.error("MISSED_CALLS", "Failed to update snapshot for missed call with ts " + missedCall.getTimestamp() + " of place " + missedCall.getPlaceId() + " due to database error");
                completion.onFailure(error);
            }
        });
    }
}
