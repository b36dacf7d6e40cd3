package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IPhoneNumberAssignerService {
  interface Completion {
    void onSuccess();

    void onFailure(InternalSDKError error);
  }

  /**
   * Here the place is identified by id, whereas IPhoneAssigner takes a Place object.
   */
  void assign(String placeId, boolean setOwnership, String phoneNumber, Completion completion);
}
