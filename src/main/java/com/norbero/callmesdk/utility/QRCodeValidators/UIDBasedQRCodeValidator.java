/*
 * Verifies a non-expiring QR code by recomputing the check value from the UID it names and
 * comparing it with the one it carries. Only the two constructor arguments are kept, so isValid
 * gives the same answer on every call.
 */
package com.norbero.callmesdk.utility.QRCodeValidators;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Authenticity check of a QR code that does not expire (for example a printed label), from the
 * check value it carries (the QR field "check") and the device UID it names (the field "u").
 *
 * The device computes the check value from its UID: the first six bytes (big-endian, unsigned) of
 * the SHA-256 digest of the UID's UTF-8 bytes, XOR CHECK_MASK. The value stays below 2^48, so it
 * survives any JSON number encoding.
 *
 * The code is valid only when the check value equals the one computed from the UID, so a code
 * whose UID or check was changed or made up fails. A missing check value or UID is never valid.
 */
public class UIDBasedQRCodeValidator {

    private static final long CHECK_MASK = 0x9CF4F3C76234L;

    private static final int CHECK_BYTES = 6;

    private final Long check;
    private final String uid;

    public UIDBasedQRCodeValidator(Long check, String uid) {
        this.check = check;
        this.uid = uid;
    }

    public boolean isValid() {
        // An empty UID fails as well as a null one, through TextUtils.isEmpty.
        if (check == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        // The Long field is unboxed here, so values are compared, not references.
        return check == checkValueOf(uid);
    }

    private static long checkValueOf(String uid) {
        final byte[] digest = sha256(uid.getBytes(StandardCharsets.UTF_8));
        long value = 0;
        // Packs digest bytes 0 to 5 big-endian into the low 48 bits. The 0xFF mask keeps negative
        // bytes from spreading ones into the higher bits.
        for (int i = 0; i < CHECK_BYTES; i++) {
            value = (value << 8) | (digest[i] & 0xFFL);
        }
        return value ^ CHECK_MASK;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
