/*
 * Synchronous decryption of bytes to a string, with failure signalled by throwing
 * InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IDecrypt {
    String decrypt(byte[] data) throws InternalSDKError;
}
