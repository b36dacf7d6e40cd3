/*
 * Adapts an ICrypto to the IEncrypt interface. Both encrypt methods pass the text to the crypto's
 * string encryption, then Base64 encode the result with the basic encoder, which adds no line
 * breaks. The byte form first decodes its input as UTF-8, so both forms go through the same
 * encryption path. Instances come only from the static factory, which pairs this class with a new
 * NorberoCrypto.
 */
package com.norbero.callmesdk.encryption;

import android.content.Context;

import com.norbero.callmesdk.errors.external.codes.CryptErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCryptError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.internalinterfaces.ICrypto;
import com.norbero.callmesdk.internalinterfaces.IEncrypt;
import com.norbero.callmesdk.utility.NorberoCrypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encryptor for log files, built on the Norbero crypto. Text is encrypted line by line and comes
 * back Base64 encoded without line breaks, so each encrypted message stays on one line of the log
 * file and can be decrypted on its own.
 */
public final class NorberoCryptoLog implements IEncrypt {

    /**
     * The crypto does the actual encryption. This class only converts the input and output.
     */
    private final ICrypto crypto;

    private NorberoCryptoLog(ICrypto crypto) {
        this.crypto = crypto;
    }

    /**
     * The encryptor the SDK logger uses by default.
     *
     * @throws InternalSDKError SEC_KEY_CREATE_ERROR when no context is given.
     */
    public static IEncrypt defaultNorberoEncryptor(Context context) throws InternalSDKError {
        // Only a null context fails, with SEC_KEY_CREATE_ERROR. Each call builds a new encryptor
        // and crypto; nothing is cached.
        if (context == null) {
            throw new InternalCryptError(CryptErrorCode.SEC_KEY_CREATE_ERROR, "Missing context for the log encryptor");
        }
        return new NorberoCryptoLog(new NorberoCrypto());
    }

    @Override
    public byte[] encrypt(byte[] data) throws InternalSDKError {
        if (data == null) {
            // Null is rejected before any decoding with ERROR_DATA_CONVERSION, whereas the string
            // form uses ERROR_STRING_CONVERSION.
            throw new InternalCryptError(CryptErrorCode.ERROR_DATA_CONVERSION);
        }
        try {
            // Bytes that are not valid UTF-8 are replaced during decoding rather than causing a
            // failure. The result is the Base64 text as bytes.
            return Base64.getEncoder().encode(crypto.encrypt(new String(data, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            // An IOException from the crypto becomes ERROR_ENCRYPTION carrying its message.
            throw new InternalCryptError(CryptErrorCode.ERROR_ENCRYPTION, e.getMessage());
        }
    }

    @Override
    public String encrypt(String data) throws InternalSDKError {
        if (data == null) {
            throw new InternalCryptError(CryptErrorCode.ERROR_STRING_CONVERSION);
        }
        final byte[] encrypted;
        try {
            encrypted = crypto.encrypt(data);
        } catch (IOException e) {
            throw new InternalCryptError(CryptErrorCode.ERROR_ENCRYPTION, e.getMessage());
        }
        // Encoding happens outside the try block because only the crypto call throws IOException.
        return Base64.getEncoder().encodeToString(encrypted);
    }
}
