package com.norbero.callmesdk.errors.external.codes;

/**
 * Key, encryption and conversion failure codes. Each holds a fixed message next to its identifier.
 */
public enum CryptErrorCode implements IErrorCode {
    SEC_KEY_CREATE_ERROR("Security key creation error"),
    IMPOSSIBLE_READ_KEY("Impossible read key"),
    ERROR_CREATE_KEY("Cannot create key"),
    ERROR_ENCRYPTION("Cannot encrypt"),
    ERROR_BASE64_CONVERSION("Cannot convert to Base64"),
    ERROR_DATA_CONVERSION("Error data conversion"),
    ERROR_STRING_CONVERSION("Error string conversion");


    private final String message;

    CryptErrorCode(String s) {

        message = s;
    }

    /**
     * The name is the constant identifier, for example ERROR_ENCRYPTION, and it shows up as the
     * wrapping error's toString.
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
