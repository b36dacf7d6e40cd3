/*
 * Declares the callback contract for authorizing an OTP code for a given Place, reporting success
 * or an InternalSDKError.
 */
package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface IOTPAuthorizer {

    interface Completion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    void authorize(String otpCode, Place place, Completion completion);
}
