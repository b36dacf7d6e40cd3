/*
 * Maps the HTTP status numbers the SDK handles to named constants, and maps numbers back to
 * constants.
 */
package com.norbero.callmesdk.utility;

import java.util.Arrays;

public enum HTTPStatusCodes {
    //Returned by fromValue when no code matches the given value
    UNDEFINED(-1),

    OK(200),
    DEFERRED(202),
    FOUND(302),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    GONE(410),
    PRECONDITION_FAILED(412),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500);

    private final int value;

    HTTPStatusCodes(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order. Any number not listed, such as 201, yields
     * UNDEFINED, and so does -1.
     */
    public static HTTPStatusCodes fromValue(int value) {
        return Arrays.stream(values())
                .filter(it -> it.getValue() == value)
                .findFirst()
                .orElse(UNDEFINED);
    }

    public int getValue() {
        return value;
    }
}
