/*
 * General failure codes shared across SDK areas. Each constant carries a fixed message, and the
 * identifier serves as its name.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum CommonErrorCode implements IErrorCode {

    INTERNAL_ERROR("Internal error"),
    FORBIDDEN("Forbidden to perform requested operation"),
    UNAUTHORIZED("Unauthorized to perform requested operation"),
    CONNECTIVITY("Unable to perform requested operation due to absence of connectivity"),
    INVALID_TIME("Time is not valid"),
    INVALID_GDPR_STATE("Invalid GDPR state"),
    INVALID_PLACE("Invalid place"),
    UNSUPPORTED_PLACE("Unsupported place"),
    MISSING_GDPR_STATEMENT("Missing GDPR statement"),
    INVALID_ORIGIN("The origin is not valid"),
    /**
     * TEAR_DOWN_FAILURE and INVALID_COOKIE share names with LifecycleErrorCode constants, so
     * getName alone does not tell the enums apart. CallMeSDKError equality still does, through
     * constant identity and the class check.
     */
    TEAR_DOWN_FAILURE("Tear down failed"),
    SETUP_FAILURE("Setup failed"),
    INVALID_COOKIE("Invalid cookie"),
    TIMEOUT("Timeout error"),
    DATA_VALIDATION("Data validation error");

    private final String message;

    CommonErrorCode(String s) {

        message = s;
    }

    /**
     * Yields the constant identifier, so CallMeSDKError prints it in brackets in its log line and
     * returns it from toString.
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
