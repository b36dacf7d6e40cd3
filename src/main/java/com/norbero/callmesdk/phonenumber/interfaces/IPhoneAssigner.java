package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IPhoneAssigner {
    interface Completion {
        void onSuccess(Place place);

        void onFailure(InternalSDKError error);
    }

    /**
     * enabled is forwarded with the number; on success the callback returns a Place.
     */
    void assign(String phoneNumber, boolean enabled, Place place, Completion completion);
}
