/*
 * Asynchronous security check on an IPlace with a setArmed flag, which returns a Place on success
 * or an InternalSDKError on failure.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.places.Place;

public interface ISecurityService {
    interface Completion {
        void onSuccess(Place place);
        void onFailure(InternalSDKError error);
    }

    void check(IPlace place, boolean setArmed, Completion completion);
}
