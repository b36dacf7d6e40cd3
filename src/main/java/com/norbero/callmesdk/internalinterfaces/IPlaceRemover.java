/*
 * Asynchronous contract for removing a Place, reporting success or an InternalSDKError through
 * Completion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IPlaceRemover {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void remove(Place place, Completion completion);
}
