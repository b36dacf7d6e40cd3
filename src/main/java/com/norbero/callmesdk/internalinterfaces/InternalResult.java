/*
 * Immutable implementation of the internal result holder, built only through static factories, so
 * data and error are never both set.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalResult<T> implements InternalCompletion.InternalSDKResult<T> {

    private final T data;
    private final InternalSDKError error;


    private InternalResult(T data, InternalSDKError error) {
        this.data = data;
        this.error = error;
    }

    //Static methods to create instances
    public static InternalCompletion.InternalSDKResult<Void> success() {
        // Data-less success: both fields are null, so isSuccess returns true.
        return new InternalResult<>(null, null);
    }

    public static <T> InternalCompletion.InternalSDKResult<T> success(T data) {
        return new InternalResult<>(data, null);
    }

    public static <T> InternalCompletion.InternalSDKResult<T> error(InternalSDKError error) {
        return new InternalResult<>(null, error);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public InternalSDKError getError() {
        return error;
    }

    @Override
    public boolean isSuccess() {
        // Success is decided only by a null error, so data may itself be null on success.
        return error == null;
    }
}
