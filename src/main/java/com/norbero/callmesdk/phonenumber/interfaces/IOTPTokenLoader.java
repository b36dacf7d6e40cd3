/*
 * Declares an asynchronous source of the OTP token; VerifyOTPStatusService uses it to obtain the
 * token it appends to its request path.
 */
package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IOTPTokenLoader {
    interface Completion {
        void onSuccess(String token);

        void onFailure(InternalSDKError error);
    }

    void getToken(Completion completion);
}
