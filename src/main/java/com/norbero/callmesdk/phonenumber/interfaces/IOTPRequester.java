package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IOTPRequester {
    /**
     * Not used by requestForOTP in this interface.
     */
    interface RetrievePlaceCompletion {
        void onSuccess(Place place);
        void onFailure(InternalSDKError error);
    }

    interface Completion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    /**
     * Takes the phone number to verify and the place it is for.
     */
    void requestForOTP(String phoneNumber, Place place, Completion completion);
}
