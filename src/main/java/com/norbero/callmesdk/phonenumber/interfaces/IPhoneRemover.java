/*
 * Declares the asynchronous removal of a phone number from a Place; on success, the callback
 * receives a Place.
 */
package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IPhoneRemover {
    interface Completion {
        void onSuccess(Place place);

        void onFailure(InternalSDKError error);
    }

    void remove(Place place, Completion completion);
}
