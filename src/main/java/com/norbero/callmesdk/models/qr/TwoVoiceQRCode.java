package com.norbero.callmesdk.models.qr;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.utility.MacUtils;
import com.norbero.callmesdk.utility.QRCodeValidators.TimeBasedQRCodeValidator;

import java.io.Serializable;

import lombok.Getter;

/**
 * Multi destination QR that also carries bridge settings, a MAC address and a time based
 * validation value.
 */
public class TwoVoiceQRCode extends GenericQRMultiDestinations implements Serializable {

    /**
     * Determines if the bridge works as call forwarder
     */
    @SerializedName("cfw")
    private Boolean callForwarder;

    /**
     * Determines if low power mode is enabled
     */
    @SerializedName("lpe")
    private Boolean lowPowerEnabled;

    /**
     * Mac associated to the device
     */
    @SerializedName("M")
    private String macAddress;

    /**
     * Channel associated to the QR Code
     */
    @Getter
    @SerializedName("ch")
    private Integer channel;

    /**
     * Timestamp used for validation
     */
    @Getter
    @SerializedName("par")
    private Long obfuscatedTimestamp;

    /**
     * Device's UID, may be null
     */
    @Getter
    @SerializedName("u")
    private String uid;

    /**
     * An empty or missing MAC gives null instead of being passed to sanitisation.
     */
    public String getMacAddress() {
        if (TextUtils.isEmpty(macAddress))
            return null;

        return MacUtils.sanitizeMac(macAddress);
    }

    public boolean isValid() {
        // Validation relies only on "par". A missing value is passed to the validator as null.
        return new TimeBasedQRCodeValidator(obfuscatedTimestamp).isValid();
    }

    /**
     * Boxed, so null means the flag was absent from the QR, distinct from false.
     */
    public Boolean isCallForwarder() {
        return callForwarder;
    }

    public Boolean isLowPowerEnabled() {
        return lowPowerEnabled;
    }

    public boolean expired;
}
