/*
 * Declares the request for an OTP for a phone number, whose success callback receives the OTP
 * token string; ContactMethod's constructor ignores its argument.
 */
package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IRequestPhoneOTPService {
  interface Completion {
    void onSuccess(String OTPToken);

    void onFailure(InternalSDKError error);
  }

  enum ContactMethod {
    CALL("call");

    ContactMethod(String type) {
    }
  }

  void getPhoneNumberOTP(String phoneNumber, Completion completion);
}
