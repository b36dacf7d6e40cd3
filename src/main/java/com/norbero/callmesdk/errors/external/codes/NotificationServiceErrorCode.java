/*
 * Lists the push notification registration and unregistration failures. Each constant holds a
 * fixed message read through IErrorCode.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for push notification registration failures.
 */
public enum NotificationServiceErrorCode implements IErrorCode {
    PUSH_REGISTRATION_FAILED("Push notification registration failed"),
    PUSH_UNREGISTRATION_FAILED("Push notification unregistration failed");

    private final String message;

    NotificationServiceErrorCode(String s) {
        message = s;
    }

    @Override
    public String getName() {
        // Returns the constant's name, so renaming a constant changes what is reported.
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
