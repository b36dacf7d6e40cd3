/*
 * Enumerates the failures of SIP call actions, such as building an address, finding a call or
 * account, accepting early media, sending DTMF and opening audio, each with a fixed message.
 */
package com.norbero.callmesdk.errors.internal.codes;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.norbero.callmesdk.errors.external.codes.IErrorCode;

@Keep
public enum SipCallActionPerformerErrorCode implements IErrorCode {

    CANNOT_CREATE_ADDRESS("Cannot create address"),
    CALL_NOT_FOUND("Call not found"),
    EXCEPTION_OCCURRED("Exception occurred"),
    CANNOT_ACCEPT_EARLY_MEDIA("Cannot accept early media"),
    CANNOT_SEND_DTMF("Cannot send DTMF"),
    CANNOT_OPEN_AUDIO("Cannot open audio"),
    /**
     * CANNOT_FIND_ACCOUNT shares its name with the common enum, but errors built from the two
     * constants are not equal.
     */
    CANNOT_FIND_ACCOUNT("Cannot find account");

    private final String message;

    SipCallActionPerformerErrorCode(@NonNull String message) {
        this.message = message;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public @NonNull String getMessage() {
        return this.message;
    }
}
