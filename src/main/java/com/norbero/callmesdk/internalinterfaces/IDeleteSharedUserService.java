/*
 * Asynchronous contract for removing a PlaceUser shared on a given Place, with success or an
 * InternalSDKError reported through Completion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;

public interface IDeleteSharedUserService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void delete(PlaceUser placeUser, Place place, Completion completion);
}
