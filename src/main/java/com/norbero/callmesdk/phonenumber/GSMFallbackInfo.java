/*
 * Serializable model of a place's GSM fallback setting, filled by Gson through the SerializedName
 * keys on its two public fields or built directly with the constructor.
 */
package com.norbero.callmesdk.phonenumber;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * GSM fallback state of a place: the phone number and whether the fallback is enabled. Decoded
 * from the "data" object of the fallback status reply, whose keys are those of
 * IPhoneNumberStatusService.CodingKeys.
 */
public class GSMFallbackInfo implements Serializable {

    @SerializedName("gsm_fallback")
    public String phoneNumber;

    /**
     * The JSON key gsm_fallback_enabled maps to this flag, read through isStatus.
     */
    @SerializedName("gsm_fallback_enabled")
    public boolean status;

    public GSMFallbackInfo(String phoneNumber, boolean status) {
        this.phoneNumber = phoneNumber;
        this.status = status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isStatus() {
        return status;
    }
}
