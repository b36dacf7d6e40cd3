/*
 * Lists the failures of a device's first configuration and its registration checks. Each constant
 * keeps a fixed message text that callers read through IErrorCode.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for the first configuration of a device and its registration checks.
 */
public enum FirstConfigurationServiceErrorCode implements IErrorCode {
    EMPTY_INSTALLATION_NAME("The installation name is empty"),
    UNREGISTERED_DEVICE("The device has never been registered"),
    HAS_INSTALLER("The device already has an installer"),
    HAS_BUILDING_MANAGER("The device is managed by a building manager"),
    MASTER_ALREADY_SET("The device has already a master relationship");

    private final String message;

    FirstConfigurationServiceErrorCode(String s) {
        message = s;
    }

    @Override
    public String getName() {
        // Reports the constant's name unchanged, so renaming a constant changes the name seen by
        // anything matching on it.
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
