/*
 * Asynchronous contract for enabling or disabling a Place, where both operations report success or
 * an InternalSDKError through the same Completion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IPlaceEnablerService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void enable(Place place, Completion completion);
    void disable(Place place, Completion completion);
}
