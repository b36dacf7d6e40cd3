/*
 * Decides whether a scanned time-stamped QR code is still fresh. isValid unmasks the stored
 * number, splits it into generation seconds and a 16-bit tag, recomputes the tag from the seconds
 * via SHA-256, and only if the tag matches compares the code's age with the allowed window.
 */
package com.norbero.callmesdk.utility.QRCodeValidators;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Expiry check of a QR code shown on a device screen, from its obfuscated generation timestamp
 * (the QR field "par").
 *
 * The device builds "par" from the generation time in seconds since the UNIX epoch (UTC):
 * plain = (seconds << 16) | tag, where tag is the first two bytes (big-endian) of the SHA-256 digest
 * of the seconds as an 8-byte big-endian number; then par = plain XOR OBFUSCATION_MASK. The value
 * stays below 2^47, so it survives any JSON number encoding.
 *
 * The code is valid only when the tag matches (a changed or made-up value fails) and the
 * generation time lies between VALIDITY_SECONDS ago and CLOCK_TOLERANCE_SECONDS ahead of now
 * (the tolerance absorbs a device clock slightly ahead of the phone's). A missing value is never
 * valid.
 */
public class TimeBasedQRCodeValidator {

    private static final long OBFUSCATION_MASK = 0x2B7E151628AEL;

    /**
     * How long a code stays valid after the device generated it.
     */
    private static final long VALIDITY_SECONDS = 10 * 60;

    /**
     * How far ahead of the phone's clock the device clock may be.
     */
    private static final long CLOCK_TOLERANCE_SECONDS = 5 * 60;

    private static final int TAG_BITS = 16;
    private static final long TAG_MASK = (1L << TAG_BITS) - 1;

    private final Long obfuscatedTimestamp;

    public TimeBasedQRCodeValidator(Long obfuscatedTimestamp) {
        this.obfuscatedTimestamp = obfuscatedTimestamp;
    }

    public boolean isValid() {
        // A genuine value is never negative, so a negative one is refused without any hashing.
        if (obfuscatedTimestamp == null || obfuscatedTimestamp < 0) {
            return false;
        }
        final long plain = obfuscatedTimestamp ^ OBFUSCATION_MASK;
        // The unsigned shift drops the low 16 tag bits. For example, plain = (1000 << 16) | 7
        // gives seconds 1000 and tag 7.
        final long generatedAtSeconds = plain >>> TAG_BITS;
        final long tag = plain & TAG_MASK;
        if (tag != tagOf(generatedAtSeconds)) {
            return false;
        }
        // Worked window with now at 10000 s: a code from 9500 s has age 500 and passes. One from
        // 10350 s has age -350 and fails the -300 bound, and one from 9300 s has age 700 and fails
        // the 600 bound.
        final long age = System.currentTimeMillis() / 1000 - generatedAtSeconds;
        return age >= -CLOCK_TOLERANCE_SECONDS && age <= VALIDITY_SECONDS;
    }

    private static long tagOf(long seconds) {
        final byte[] digest = sha256(ByteBuffer.allocate(Long.BYTES).putLong(seconds).array());
        // Reads digest bytes 0 and 1 as an unsigned big-endian value from 0 to 65535. Masking each
        // byte with 0xFF stops the sign extension of negative bytes.
        return ((digest[0] & 0xFFL) << 8) | (digest[1] & 0xFFL);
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
