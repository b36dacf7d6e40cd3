/*
 * Lifecycle failure codes covering setup, teardown, cookies and API key limits. Each constant
 * stores one fixed message.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum LifecycleErrorCode implements IErrorCode {

    /**
     * The spelling SET_UP_FAILURE differs from CommonErrorCode's SETUP_FAILURE, so comparisons by
     * name must match the exact enum.
     */
    SET_UP_FAILURE("Setup failure"),
    TEAR_DOWN_FAILURE("Teardown failure"),
    INVALID_COOKIE("Invalid cookie"),
    API_KEY_EXPIRED("Provided api key is expired"),
    API_KEY_NOT_FOUND("Provided api key is not recognized by our system"),
    API_KEY_LIMIT_REACHED("The number of maximum call for the provided api key was reached"),
    API_KEY_FEATURE_UNAVAILABLE("With current api key this feature is not available");

    private final String message;

    LifecycleErrorCode(String s) {
        message = s;
    }

    /**
     * Returns the identifier as declared, for example API_KEY_EXPIRED.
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
