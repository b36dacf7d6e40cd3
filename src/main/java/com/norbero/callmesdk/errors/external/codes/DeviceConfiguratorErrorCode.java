/*
 * Failure codes for reading, writing and finalizing device configuration and for ZB device
 * handling. Each maps its identifier to a fixed message that CallMeSDKError exposes as the error
 * message.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum DeviceConfiguratorErrorCode implements IErrorCode {
    CANNOT_READ_CONFIGURATION("Cannot read configuration"),
    CONNECTION("Connection error"),
    CANNOT_WRITE_CONFIGURATION("Cannot write configuration"),
    INVALID_IP_FIELDS("Invalid IP fields"),
    INVALID_WIFI_INTERVALS("Invalid WiFi intervals"),
    CANNOT_EXIT_MAINTENANCE_MODE("Cannot exit maintenance mode"),
    CANNOT_ALIGN_CHANNEL_FLAGS("Cannot align channel flags"),
    ERROR("Device configuration error"),
    CANNOT_INITIALIZE("Cannot initialize configuration"),
    CANNOT_FINALIZE("Cannot finalize configuration"),
    CANNOT_FINALIZE_CONTACT_IMPORT("Cannot finalize contact import"),
    CANNOT_GENERATE_ACCESS_USERNAME("Cannot generate access username"),
    CANNOT_RESTART_SERVICE("Cannot restart service"),
    CANNOT_ADD_ZB_CONTACT("Cannot add ZB contact"),
    CANNOT_SET_ZB_ASSOCIATION("Cannot set ZB association"),
    CANNOT_DELETE_ZB_ASSOCIATION("Cannot delete ZB association"),
    CANNOT_ENROLL_ZB_DEVICE("Cannot enroll ZB device"),
    CANNOT_GET_ZB_INSTALLATION_IMAGE("Cannot get ZB installation image"),
    CANNOT_REMOVE_ZB_DEVICE("Cannot remove ZB device"),
    CANNOT_IDENTIFY_ZB_DEVICE("Cannot identify ZB device"),
    COMMAND_NOT_PERMITTED("Command not permitted"),
    INVALID_INPUT("Invalid input"),
    CANNOT_GET_IP("Cannot get IP address");


    /**
     * Assigned once per constant from its literal and never changed afterwards.
     */
    private final String message;

    DeviceConfiguratorErrorCode(String s) {
        message = s;
    }

    /**
     * name() returns the declared identifier, so renaming a constant changes what logs and
     * toString show, while the message stays as written.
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
