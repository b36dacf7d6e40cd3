package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.phonenumber.GSMFallbackInfo;

/**
 * This service allows to interact with the fallback service.
 */
public interface IFallbackPhoneService {
    /**
     * This method allows to get the status of the fallback service of a specific place.
     *
     * @param place place information to get the fallback service info
     * @param completion completion callback
     */
    void getFallbackInfo(IPlace place, Completion<GSMFallbackInfo> completion);

    /**
     * This method allows to enable the GSM fallback service.
     */
    void enable(IPlace place, Completion<Void> completion);

    /**
     * This method allows to disable the GSM fallback service.
     */
    void disable(IPlace place, Completion<Void> completion);

    /**
     * This method allows to remove phone number associated with the GSM fallback service.
     */
    void removePhoneNumber(IPlace place, Completion<Void> completion);

    /**
     * This method allows to authorize the old phone number for the GSM fallback service.
     * */
    void authorize(String code, String phoneNumber, IPlace place, Completion<Void> completion);

    /**
     * This method allows to request an OTP for the phone number verification.
     */
    void requestOTP(String code, IPlace place, Completion<Void> completion);

    /**
     * This method allows to verify the OTP for the phone number verification.
     */
    void verifyOTP(Completion<IOTPStatus> completion);
}
