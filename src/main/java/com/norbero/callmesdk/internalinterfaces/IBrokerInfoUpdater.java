/*
 * Asynchronous contract for updating broker information for a Place, giving a BootstrapInfoResult
 * on success or an InternalSDKError on failure.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.places.BootstrapInfoResult;
import com.norbero.callmesdk.places.Place;

public interface IBrokerInfoUpdater {
    interface Completion {
        void onSuccess(BootstrapInfoResult bootstrapInfoResult);
        void onFailure(InternalSDKError error);
    }

    void update(Place place, Completion completion);
}
