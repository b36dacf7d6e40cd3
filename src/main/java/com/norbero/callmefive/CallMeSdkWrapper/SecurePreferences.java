/*
 * Wraps one named SharedPreferences file so that string values are encrypted before they are
 * written and decrypted when read. The constructor derives an AES key from the secure key with
 * PBKDF2, salted with the file name, and caches it per name and key pair in a static map. put and
 * getString pass entry names through toKey, which hashes them when encryptKeys is on, and values
 * through encrypt and decrypt, which store a random IV followed by the GCM cipher text as Base64.
 * Every failure surfaces as the unchecked SecurePreferencesException.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are stored encrypted with AES-GCM, under a key derived from the
 * given secure key. With encryptKeys the entry names are stored as salted SHA-256 hashes, so the
 * file shows neither names nor values.
 */
public class SecurePreferences {

    /**
     * Unchecked, so callers may build and read the preferences without a try block; it wraps a
     * missing cipher or a value that cannot be decrypted with the current key.
     */
    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * GCM needs no padding and adds a 128-bit authentication tag, so a changed or wrongly keyed
     * value fails to decrypt instead of returning garbage.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_ALGORITHM = "AES";
    private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";
    private static final String KEY_HASH = "SHA-256";
    private static final int KEY_ITERATIONS = 10000;
    private static final int KEY_LENGTH_BITS = 256;
    /**
     * Shared by encrypt and decrypt, which rely on it to place and then split off the IV at the
     * start of the stored bytes.
     */
    private static final int IV_LENGTH_BYTES = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private final boolean encryptKeys;
    private final SharedPreferences preferences;
    private final SecretKey secretKey;
    private final byte[] keySalt;
    /**
     * One generator per instance, used for the IV of every put.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * Derived keys by preference name and secure key, so opening the same preferences again, as
     * every screen does, skips the slow derivation.
     */
    private static final Map<String, SecretKey> derivedKeys = new ConcurrentHashMap<>();

    /**
     * The preference name salts the key derivation, so the same secure key gives a different key
     * for each preference file.
     */
    public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) throws SecurePreferencesException {
        this.encryptKeys = encryptKeys;
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // The same bytes salt both the PBKDF2 derivation and the hashing of entry names in toKey.
        this.keySalt = preferenceName.getBytes(StandardCharsets.UTF_8);
        try {
            // Keyed by name and secure key together, so a different secure key for the same file
            // derives its own key instead of reusing a cached one.
            String cacheKey = preferenceName + "\n" + secureKey;
            SecretKey key = derivedKeys.get(cacheKey);
            // Two threads that miss at the same moment both derive a key and the later put wins;
            // derivation is deterministic, so both get the same key.
            if (key == null) {
                SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_DERIVATION);
                KeySpec spec = new PBEKeySpec(secureKey.toCharArray(), keySalt, KEY_ITERATIONS, KEY_LENGTH_BITS);
                // PBKDF2 with 10000 iterations yields 256 bits, used as raw AES key material.
                key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), KEY_ALGORITHM);
                derivedKeys.put(cacheKey, key);
            }
            this.secretKey = key;
            // Fails here rather than on the first put if the cipher is not available.
            Cipher.getInstance(TRANSFORMATION);
        } catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * A null value removes the entry.
     */
    public void put(String key, String value) {
        if (value == null) {
            removeValue(key);
        } else {
            // apply writes asynchronously, but the in-memory preferences already hold the new
            // value for an immediate getString.
            preferences.edit().putString(toKey(key), encrypt(value)).apply();
        }
    }

    public void removeValue(String key) {
        // With encryptKeys the hashed name is removed, matching the name that put wrote.
        preferences.edit().remove(toKey(key)).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getString(String key) throws SecurePreferencesException {
        String stored = preferences.getString(toKey(key), null);
        return stored == null ? null : decrypt(stored);
    }

    private String toKey(String key) {
        // The name is stored as given, so entries written with one encryptKeys setting are not
        // found with the other.
        if (!encryptKeys) {
            return key;
        }
        try {
            // A new digest per call, since a MessageDigest keeps state between updates.
            MessageDigest digest = MessageDigest.getInstance(KEY_HASH);
            // The hash covers the salt followed by the name; the 32-byte result encodes to 44
            // URL-safe Base64 characters on one line.
            digest.update(keySalt);
            byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Each value gets a fresh random IV, stored in front of the cipher text.
     */
    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH_BYTES];
            random.nextBytes(iv);
            // A new Cipher per call, since a Cipher is stateful; with a fresh IV each time, the
            // same value encrypts differently on every put.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] cipherText = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The stored bytes are the IV, then the cipher text with its tag. For example, a
            // 5-byte value gives 12 + 5 + 16 = 33 bytes before Base64.
            byte[] stored = ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array();
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            // Values of 12 bytes or fewer are rejected before the cipher; longer ones that are too
            // short for the 16-byte tag fail in doFinal instead.
            if (data.length <= IV_LENGTH_BYTES) {
                throw new GeneralSecurityException("Stored value too short");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read from the first 12 bytes; the rest is decrypted and checked against
            // its tag.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH_BYTES));
            byte[] plain = cipher.doFinal(data, IV_LENGTH_BYTES, data.length - IV_LENGTH_BYTES);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SecurePreferencesException(e);
        }
    }
}
