/*
 * Base checked exception for SDK errors: the name and message are read from an IErrorCode,
 * optional extras ride along, and each instance logs itself once, as it is built, if the SDK
 * logger is initialized. Subclasses pass their own code type up and narrow getCode. Equality and
 * hashing use only the concrete class, the code and the extras. Every subclass in this package
 * uses the one-argument constructor, so their extras are null.
 */
package com.norbero.callmesdk.errors.external.base;

import com.norbero.callmesdk.errors.ISDKError;
import com.norbero.callmesdk.errors.external.codes.IErrorCode;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.Objects;

public abstract class CallMeSDKError extends Exception implements ISDKError {
    final IErrorCode code;
    final Object extras;

    public CallMeSDKError(IErrorCode code) {
        this(code, null);
    }

    /**
     * Builds a line like class
     * com.norbero.callmesdk.errors.external.AuthenticatorError[INVALID_EMAIL]: The inserted email
     * is not valid. It calls the overridable getName and getMessage while subclass fields are
     * still unset, and a null code throws here inside getName.
     */
    public CallMeSDKError(IErrorCode code, Object extras) {
        this.code = code;
        this.extras = extras;
        String sdkError = this.getClass() + "[" + getName() + "]" + ": " + getMessage();

        if (extras != null) {
            sdkError += ", extras: " + extras;
        }

        if (SdkLogger.getInstance().isInitialized())
            SdkLogger.getInstance().error("SDK_ERROR", sdkError);
    }

    @Override
    public String getName() {
        return code.getName();
    }

    /**
     * Overrides Throwable's message, so the code's text is returned even though no detail message
     * was given to Exception.
     */
    @Override
    public String getMessage() {
        return code.getMessage();
    }

    /**
     * Returns only the code name, so printed stack traces begin with, for example, INVALID_EMAIL
     * rather than the class name.
     */
    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact class match means errors of different subclasses never compare equal, and
        // subclass fields such as relationType or place are ignored.
        if (o == null || getClass() != o.getClass()) return false;
        final CallMeSDKError that = (CallMeSDKError) o;
        return code.equals(that.code)
                && Objects.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        int result = code.hashCode();
        // With null extras the hash is code.hashCode() times 31 plus 0.
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }

    @Override
    public IErrorCode getCode() {
        return code;
    }

    @Override
    public Object getExtras() {
        return extras;
    }
}
