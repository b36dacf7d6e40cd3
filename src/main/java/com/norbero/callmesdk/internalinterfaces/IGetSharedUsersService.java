/*
 * Asynchronous contract for listing the PlaceUser entries a Place is shared with, which delivers
 * the list or an InternalSDKError through Completion.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.places.PlaceUser;

import java.util.ArrayList;

public interface IGetSharedUsersService {

    interface Completion {
        void onSuccess(ArrayList<PlaceUser> placeUsers);
        void onFailure(InternalSDKError error);
    }

    void get(Place place, Completion completion);
}
