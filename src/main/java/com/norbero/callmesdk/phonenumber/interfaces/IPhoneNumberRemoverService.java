package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPhoneNumberRemoverService {
  interface Completion {
    void onSuccess();

    void onFailure(InternalSDKError error);
  }

  /**
   * Removes the given number from the channel identified by channelId.
   */
  void remove(String phoneNumber, String channelId, Completion completion);
}
