/*
 * Error codes for profile changes. Each constant pairs its constant name, returned by getName,
 * with a fixed readable message, returned by getMessage, as IErrorCode requires.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for user profile changes such as the password change.
 */
public enum UserProfileServiceErrorCode implements IErrorCode {
    INVALID_PASSWORD("The inserted password is not valid"),
    INVALID_OLD_PASSWORD("The old password is not correct");

    private final String message;

    UserProfileServiceErrorCode(String s) {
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
