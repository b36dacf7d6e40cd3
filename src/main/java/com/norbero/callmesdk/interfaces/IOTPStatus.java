/*
 * Reports whether a new OTP can be requested and how much time remains.
 */
package com.norbero.callmesdk.interfaces;

public interface IOTPStatus {
    boolean canRequestNewOTP();
    long remainingTime();
}
