/*
 * Public-facing result holder that stores data or an external SDK error, converting internal
 * errors at construction; success means no error is stored.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;

public class Result<T> implements Completion.CallMeSDKResult<T> {

    private final T data;
    private final CallMeSDKError error;

    private Result(T data, CallMeSDKError error) {
        this.data = data;
        this.error = error;
    }

    /**
     * Internal errors are translated to their external form here, so getError only ever yields a
     * CallMeSDKError.
     */
    private Result(T data, InternalSDKError error) {
        this.data = data;
        this.error = error.toExternalError();
    }

    //Static methods to create instances
    public static Completion.CallMeSDKResult<Void> success() {
        // The cast selects the CallMeSDKError constructor; a bare null would match both private
        // constructors and not compile.
        return new Result<>(null, (CallMeSDKError) null);
    }

    public static <T> Completion.CallMeSDKResult<T> success(T data) {
        return new Result<>(data, (CallMeSDKError) null);
    }

    public static <T> Completion.CallMeSDKResult<T> error(CallMeSDKError error) {
        return new Result<>(null, error);
    }

    /**
     * Routes to the converting constructor, so callers can pass internal errors straight through.
     */
    public static <T> Completion.CallMeSDKResult<T> error(InternalSDKError error) {
        return new Result<>(null, error);
    }

    @Override
    public T getData() {
        return this.data;
    }

    @Override
    public CallMeSDKError getError() {
        return this.error;
    }

    @Override
    public boolean isSuccess() {
        return error == null;
    }
}
