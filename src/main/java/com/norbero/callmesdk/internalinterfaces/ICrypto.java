/*
 * Synchronous encryption of a string to bytes and decryption back, with failures thrown as
 * IOException.
 */
package com.norbero.callmesdk.internalinterfaces;

import java.io.IOException;

public interface ICrypto {
    byte[] encrypt(String text) throws IOException;
    String decrypt(byte[] data) throws IOException;
}
