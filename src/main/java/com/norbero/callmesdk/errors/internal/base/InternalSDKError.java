/*
 * Base checked exception for the SDK's internal errors. Each instance pairs an IErrorCode with
 * optional extras, takes its name and message from that code, and logs itself through SdkLogger
 * while being constructed. Subclasses must supply the mapping to an external CallMeSDKError and
 * may override the topic.
 */
package com.norbero.callmesdk.errors.internal.base;

import androidx.annotation.Nullable;

import com.norbero.callmesdk.errors.ISDKError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.IErrorCode;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.pushnotifications.Topic;

import java.util.Objects;

public abstract class InternalSDKError extends Exception implements ISDKError {

    final IErrorCode code;
    final @Nullable Object extras;

    public InternalSDKError(IErrorCode code) {
        this(code, null);
    }

    public InternalSDKError(IErrorCode code, @Nullable Object extras) {
        this.code = code;
        this.extras = extras;

        // The code must already be assigned here, because getName and getMessage both read it;
        // getClass gives the concrete subclass, not this base.
        var message = this.getClass() + "[" + getName() + "]" + ": " + getMessage();
        if (extras != null) {
            message = message + ", extras: " + extras;
        }

        // When the logger has not been set up, the log call is skipped rather than failing, so
        // errors created before initialization leave no log entry.
        if (SdkLogger.getInstance().isInitialized()) {
            SdkLogger.getInstance().error("SDK_ERROR", message);
        }

    }

    @Override
    public String getName() {
        return code.getName();
    }

    @Override
    public String getMessage() {
        return code.getMessage();
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality needs the same concrete class, an equal code and equal extras, with two null
        // extras counting as equal; stack traces are ignored.
        if (o == null || getClass() != o.getClass()) return false;
        var that = (InternalSDKError) o;
        return code.equals(that.code) && Objects.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        int result = code.hashCode();
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }

    public IErrorCode getCode() {
        return code;
    }

    public @Nullable Object getExtras() {
        return this.extras;
    }

    public abstract CallMeSDKError toExternalError();

    /**
     * Returns null unless a subclass overrides it.
     */
    public Topic getTopic() {
        return null;
    }
}
