/*
 * Codes for failed refreshes of place-related data. They are wrapped by UpdateManagerError, which
 * also records the affected place.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum UpdateManagerErrorCode implements IErrorCode {
    ALARMS_UPDATE_FAILED("Failed update alarms for place"),
    MISSED_CALLS_UPDATE_FAILED("Failed update missed calls for place"),
    PLACE_UPDATE_FAILED("Failed update places"),
    DEVICES_UPDATE_FAILED("Failed update devices for place"),
    ACTIVATIONS_UPDATE_FAILED("Failed update activations for place"),
    DOORS_UPDATE_FAILED("Failed update doors for place");

    private final String message;

    UpdateManagerErrorCode(String s) {
        message = s;
    }

    /**
     * Returns the constant identifier, for example DOORS_UPDATE_FAILED, used as the error name in
     * logs and toString.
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
