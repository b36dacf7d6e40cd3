/*
 * Place service failure codes for QR scanning, joining, enabling and naming. Each maps an
 * identifier to a fixed message.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum PlaceServiceErrorCode implements IErrorCode {
    INVALID_QR("The scanned QR code is invalid"),
    MASTER_ALREADY_SET("The place has already a master relationship"),
    EXPIRED_QR("The scanned QR code is expired"),
    CANNOT_DISABLE("Cannot disable place"),
    CANNOT_ENABLE("Cannot enable place"),
    JOIN_DISABLED("Cannot join the place with other"),
    JOIN_ONLY_BY_TOKEN("The place is joinable only with sharing"),
    FEATURE_UNAVAILABLE("Feature unavailable for place"),
    INVALID_NAME("The provided name is invalid");

    private final String message;

    PlaceServiceErrorCode(String s) {
        message = s;
    }

    /**
     * The identifier, for example EXPIRED_QR, is what a PlaceServiceError returns from getName and
     * from toString.
     */
    @Override
    public String getName() {
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
