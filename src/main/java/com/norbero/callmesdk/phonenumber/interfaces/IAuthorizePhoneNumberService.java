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
   * @param token      The token retrieved when authorizing the number for the first time.
   * @param phoneNumber The phone number requesting SMS authorization as a string.
   * @param completion Completion handler to be called in case of success or failure.
   */
  void authorize(String token,
                 String phoneNumber,
                 Completion completion);
}
