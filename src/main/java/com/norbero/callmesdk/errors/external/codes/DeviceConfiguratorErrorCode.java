package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for device configuration read, write and validation failures.
 */
public enum DeviceConfiguratorErrorCode implements IErrorCode {
    CANNOT_READ_CONFIGURATION("Cannot read configuration"),
    CONNECTION("Connection error"),
    CANNOT_WRITE_CONFIGURATION("Cannot write configuration"),
    INVALID_IP_FIELDS("Invalid IP fields"),
    INVALID_WIFI_INTERVALS("Invalid WiFi intervals"),
    CANNOT_EXIT_MAINTENANCE_MODE("Cannot exit maintenance mode"),
    CANNOT_ALIGN_CHANNEL_FLAGS("Cannot align channel flags");


    private final String message;

    DeviceConfiguratorErrorCode(String s) {
        message = s;
    }

    @Override
    public String getName() {
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
