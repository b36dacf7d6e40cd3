/*
 * Asynchronous contract for obtaining missed calls for an IPlace, where get and update both
 * deliver IMissedCall items through the same Completion or fail with an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;

public interface IMissedCallLoader {
    interface Completion {
        void onSuccess(ArrayList<IMissedCall> missedCalls);
        void onFailure(InternalSDKError error);
    }

    void get(IPlace place, Completion completion);
    void update(IPlace place, Completion completion);
}
