/*
 * Subclasses supply UUIDs; generateRandomNumber reduces a UUID's hash modulo 10^digits, so digits
 * 4 uses a modulus of 10000.
 */
package com.norbero.callmesdk.internalinterfaces;

import java.util.UUID;

public abstract class IUUIDProvider {
    public abstract UUID getUUID();

    public int generateRandomNumber(int digits) {
        int tenPow = (int) Math.pow(10, digits);
        return Math.abs(getUUID().hashCode()) % tenPow;
    }
}
