/*
 * Pairs a command with decoding its raw JSON response bytes into T using Gson.
 */
package com.norbero.callmesdk.callmequery.protocols;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ICallMeQuery<T> {

    ICallMeCommand getCommand();

    T decode(byte[] json, Gson gson) throws InternalSDKError;
}
