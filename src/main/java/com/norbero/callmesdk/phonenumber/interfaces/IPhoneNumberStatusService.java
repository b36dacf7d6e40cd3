package com.norbero.callmesdk.phonenumber.interfaces;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.phonenumber.GSMFallbackInfo;
import com.norbero.callmesdk.places.Place;

public interface IPhoneNumberStatusService {
  interface CompletionPlace {
    void onSuccess(Place place);

    void onFailure(InternalSDKError error);
  }

  interface Completion {
    void onSuccess(GSMFallbackInfo status);

    void onFailure(InternalSDKError error);
  }

  /**
   * Get details of the GSM Fallback associated to the given place.
   *
   * @param place        The place you are willing to get the GSM Fallback status for.
   * @param completion   Completion handler to be called in case of success or failure.
   */
  void getStatus(Place place, Completion completion);

  /**
   * JSON key names used for the GSM fallback: PHONE_NUMBER maps to "gsm_fallback" and STATUS to
   * "gsm_fallback_enabled".
   */
  enum CodingKeys {
    @SerializedName("gsm_fallback")
    PHONE_NUMBER,
    @SerializedName("gsm_fallback_enabled")
    STATUS
  }
}
