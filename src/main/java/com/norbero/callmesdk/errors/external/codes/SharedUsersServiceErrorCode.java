/*
 * Error codes the shared-users service reports. Each constant carries a fixed human-readable
 * message and, as an IErrorCode, gives its constant name as the identifier and that text as the
 * message.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for shared user listing, sharing and deletion failures.
 */
public enum SharedUsersServiceErrorCode implements IErrorCode {
    INVALID_PLACE_USER("The user is not a valid place user"),
    MAX_SHARING_REACHED("The maximum number of sharings has been reached"),
    PLACE_AND_USER_MISMATCH("The user does not belong to the place");

    private final String message;

    SharedUsersServiceErrorCode(String s) {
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
