package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IAuthorizePhoneNumberService {
  /**
   * Callback for authorize; exactly one of its two methods is expected per call.
   */
  interface Completion {
    void onSuccess();

    void onFailure(InternalSDKError error);
  }

  /**
   * Authorize the user to request an SMS with the given number.
   *
   * @param pin        The PIN the user received.
   * @param token      The token returned by the OTP request.
   * @param completion Completion handler to be called in case of success or failure.
   */
  void authorize(String pin,
                 String token,
                 Completion completion);
}
