package com.norbero.callmesdk.models.qr;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.utility.QRCodeValidators.TimeBasedQRCodeValidator;
import com.norbero.callmesdk.utility.QRCodeValidators.UIDBasedQRCodeValidator;

import java.io.Serializable;

import lombok.Getter;

/**
 * QR whose validity is proven either by a generation timestamp ("par") or by a check value against
 * the UID ("check").
 */
public class StandaloneQRCode extends GenericQRSingleDestination implements Serializable {

    private Verification verification;
    protected Long secret;

    private enum Verification {
        TIME,
        UID,
    }

    /**
     * Identifier of the channel bound to the QR Code
     */
    @Getter()
    @SerializedName("ch")
    protected Integer channel;

    /**
     * Device's UID, may be null
     */
    @Getter
    @SerializedName("u")
    protected String uid;

    /**
     * Device's name
     */
    @Getter
    @SerializedName("n")
    protected String name;

    /**
     * Timestamp which the QR has been generated at, used for time based validation
     */
    @Getter
    @SerializedName("par")
    protected Long par;

    /**
     * Check value verified against the device's UID
     */
    @Getter
    @SerializedName("check")
    protected Long check;

    /**
     * Checks whether or not the QR Code is valid, thus not expired
     */
    public boolean isValid() {
        // "par" takes precedence. When both fields are present, time based validation is used and
        // "check" is ignored.
        if(null != par) {
            secret = par;
            verification = Verification.TIME;
        } else if(null != check) {
            secret = check;
            verification = Verification.UID;
        }

        // Neither a timestamp nor a check value is available
        if (verification == null)
            return false;

        switch (verification) {
            case UID:
                // The check value is verified against the UID, which may be null.
                return new UIDBasedQRCodeValidator(secret, uid).isValid();

            case TIME:
                return new TimeBasedQRCodeValidator(secret).isValid();

            default:
                return false;
        }
    }

    public boolean expired;
}
