/*
 * Asynchronous contract for triggering one Activation at a Place, with the outcome reported
 * through Completion as success or as an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.places.Place;

public interface IActivationTriggerer {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void trigger(Activation activation, Place place, Completion completion);
}
