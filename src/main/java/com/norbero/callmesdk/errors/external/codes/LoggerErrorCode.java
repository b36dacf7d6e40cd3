/*
 * Lists the log directory and log file failures. Each constant carries a fixed message exposed
 * through IErrorCode.
 */
package com.norbero.callmesdk.errors.external.codes;

/**
 * Codes for log file and log directory failures.
 */
public enum LoggerErrorCode implements IErrorCode {
    CANNOT_CREATE_DIRECTORY_OR_FILE("Cannot create log directory or file"),
    CANNOT_OPEN_DIRECTORY("Cannot open log directory"),
    CANNOT_WRITE_FILE("Cannot write log file");

    private final String message;

    LoggerErrorCode(String s) {
        message = s;
    }

    @Override
    public String getName() {
        // The reported name is the constant's name, so renaming a constant changes it.
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
