/*
 * Synchronous encryption of raw bytes or of a string, where the string form returns a string and
 * failures throw InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IEncrypt {
    byte [] encrypt(byte [] data) throws InternalSDKError;
    String encrypt(String data) throws InternalSDKError;
}
