/*
 * Lists the failures of reading a device configurator from a scanned QR code. Each constant
 * carries a fixed message text, exposed through IErrorCode.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for reading a device configurator from a scanned device QR code.
 */
public enum DeviceConfiguratorRetrieverErrorCode implements IErrorCode {
    INVALID_QR("The scanned QR code is invalid"),
    TYPE_AND_QR_CODE_MISMATCH("The scanned QR code does not belong to the selected place"),
    UNSUPPORTED_DEVICE_CONFIGURATION("The device configuration is not supported"),
    CANNOT_READ_CONFIGURATION("Cannot read configuration");

    private final String message;

    DeviceConfiguratorRetrieverErrorCode(String s) {
        message = s;
    }

    /**
     * Returns the constant's name, so renaming a constant changes the name reported for it.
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
