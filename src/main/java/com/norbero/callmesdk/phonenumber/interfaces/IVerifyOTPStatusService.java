/*
 * Declares the asynchronous lookup of the current OTP status; it takes no input, so the
 * implementation must locate the token itself.
 */
package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.phonenumber.OTPStatus;

public interface IVerifyOTPStatusService {

    interface Completion {
        void onSuccess(OTPStatus otpStatus);

        void onFailure(InternalSDKError error);
    }

    void getStatus(Completion completion);
}
