package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPhoneNumberAssignerService {
  interface Completion {
    void onSuccess();

    void onFailure(InternalSDKError error);
  }

  /**
   * Here the channel is identified by its id, whereas IPhoneAssigner takes a Place object.
   */
  void assign(String phoneNumber, boolean enabled, String channelId, Completion completion);
}
