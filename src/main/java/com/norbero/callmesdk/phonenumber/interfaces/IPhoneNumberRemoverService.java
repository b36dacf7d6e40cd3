package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPhoneNumberRemoverService {
  interface Completion {
    void onSuccess();

    void onFailure(InternalSDKError error);
  }

  /**
   * Removes the given number from the place identified by placeId.
   */
  void remove(String placeId, String phoneNumber, Completion completion);
}
