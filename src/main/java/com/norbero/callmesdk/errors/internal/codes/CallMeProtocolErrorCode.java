/*
 * Enumerates the CallMe protocol's numeric error codes, each with a fixed integer value and a
 * readable message, and maps received integers back to constants.
 */
package com.norbero.callmesdk.errors.internal.codes;

import androidx.annotation.NonNull;

import com.norbero.callmesdk.errors.external.codes.IErrorCode;

import java.util.Arrays;

public enum CallMeProtocolErrorCode implements IErrorCode {
    UNAUTHORIZED(1, "Unauthorized"),
    INVALID_CHANNEL(2, "Invalid channel"),
    INVALID_TIMESTAMP(3, "Invalid timestamp"),
    BUSY(4, "Busy"),
    UNREACHABLE(5, "Unreachable"),
    NO_SUCH_CALL(6, "No such call"),
    YOKIS_UNKNOWN_BUTTON(7, "Yokis unknown button"),
    YOKIS_BUTTON_DISABLED(8, "Yokis button disabled"),
    YOKIS_REMOTE_LOCKED(9, "Yokis remote locked"),
    UNABLE_TO_COMPLETE(10, "Unable to complete"),
    UNSUPPORTED_COMMAND(11, "Unsupported command"),
    UNKNOWN_TOPOLOGICAL_CODE(12, "Unknown topological code"),
    DEVICE_NOT_FOUND(13, "Device not found"),
    CALL_TIMED_OUT(14, "Call timed out"),
    CALL_REFUSED(15, "Call refused"),
    INVALID_PARAMETERS(16, "Invalid parameters"),
    /**
     * UNKNOWN holds -1 and is what fromValue returns for any integer without a match.
     */
    UNKNOWN(-1, "Unknown");

    private final int value;

    private final String message;

    CallMeProtocolErrorCode(int value, @NonNull String message) {
        this.value = value;
        this.message = message;
    }

    /**
     * The name is the constant's identifier, such as NO_SUCH_CALL, not its message.
     */
    public String getName() {
        return name();
    }

    /**
     * Scans values() in declaration order and returns the first constant whose value matches. For
     * example, 14 gives CALL_TIMED_OUT, while 0 or 99 give UNKNOWN. Since every value is distinct,
     * at most one constant can match.
     */
    public static CallMeProtocolErrorCode fromValue(int value) {
        return Arrays.stream(values())
                .filter(
                        it -> it.getValue() == value
                ).findFirst()
                .orElse(UNKNOWN);
    }

    @Override
    public @NonNull String getMessage() {
        return message;
    }

    public int getValue() {
        return value;
    }
}
