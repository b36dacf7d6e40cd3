/*
 * Fallback phone service failure codes. Each holds a fixed message and uses its identifier as the
 * name.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum FallbackPhoneServiceErrorCode implements IErrorCode {

    CANNOT_ASSIGN("Cannot assign phone number error"),
    ENABLE_FALLBACK_ERROR("Enable fallback error"),
    DISABLE_FALLBACK_ERROR("Disable fallback error"),
    NO_PHONE_NUMBER_ASSOCIATED_IN_PLACE("No phone number associated in place error"),
    PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE("Phone number already associated error"),
    TOO_MANY_OTP_REQUEST_TO_SERVER("Too many OTP request error");

    private final String message;

    FallbackPhoneServiceErrorCode(String s) {
        message = s;
    }

    /**
     * Returns the identifier, for example CANNOT_ASSIGN, which FallbackPhoneServiceError reports
     * as its name and toString.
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
