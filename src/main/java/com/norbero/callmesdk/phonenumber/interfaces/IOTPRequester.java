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
     * Takes both a place id and a Place, so the two can disagree; the interface itself does not
     * check them.
     */
    void requestForOTP(String placeId, Place place, Completion completion);
}
