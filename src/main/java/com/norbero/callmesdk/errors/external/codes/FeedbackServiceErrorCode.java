/*
 * Lists the failures of feedback validation and attachment export. Each constant holds a fixed
 * message text, exposed through IErrorCode.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for feedback validation and attachment export failures.
 */
public enum FeedbackServiceErrorCode implements IErrorCode {
    FILE_SIZE_TOO_LARGE("The attachment exceeds the maximum allowed size"),
    CANNOT_EXPORT_USAGE_INFOS("Cannot export usage information"),
    INVALID_EMAIL("The inserted email is not valid"),
    INVALID_DESCRIPTION_LENGTH("The feedback description is empty");

    private final String message;

    FeedbackServiceErrorCode(String s) {
        message = s;
    }

    @Override
    public String getName() {
        // The reported name is the constant's own name, so renaming a constant changes what
        // callers see.
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
