/*
 * Asynchronous contract for storing MissedCall records for a Place, which hands back a list of
 * missed calls on success or an InternalSDKError on failure.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IMissedCallSaver {
    interface Completion {
        void onSuccess(ArrayList<MissedCall> missedCalls);
        void onFailure(InternalSDKError error);
    }

    void insert(ArrayList<MissedCall> missedCalls, Place place, Completion completion);
}
