package com.norbero.callmesdk.phonenumber;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IOTPStatus;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Snapshot of the state of a fallback phone OTP request, with its PIN expiry kept in milliseconds.
 */
public class OTPStatus implements IOTPStatus, Serializable {

    private final long pinExpiry;
    private final String lastEventDate;
    private final Status status;

    private final ILogger logger;

    public OTPStatus(Status status, int pinExpiryInSec, String lastEventDate) {
        this.status = status;
        // The cast to long happens before multiplying, so large second values cannot overflow int.
        // For example, 300 s is stored as 300000 ms.
        this.pinExpiry = (long) pinExpiryInSec * 1000;
        this.lastEventDate = lastEventDate;
        this.logger = SdkLogger.getInstance();
    }

    /**
     * Gets the remaining time until the PIN expires.
     * If the status is 'InProgress', calculates the remaining time in milliseconds
     * based on the current time, the last event date and the PIN expiry.
     * If the status is not 'InProgress', or the last event date cannot be parsed, returns 0.
     *
     * @return The remaining time in milliseconds until expiry if 'InProgress', or 0 otherwise.
     */
    @Override
    public long remainingTime() {
        logger.debug("FALLBACK_TEL", "Calculate remaining time...");
        long result;
        if (status != Status.IN_PROGRESS) {
            result = 0L;
            logger.info("FALLBACK_TEL", "Status not in progress, remain time is 0");
        } else {
            try {
                long currentTime = Utils.getCurrentTimeMillisGMT();
                // Per the conversion, the last event date is taken in seconds, hence the multiply
                // by 1000. A null conversion result becomes a NullPointerException, caught below,
                // which gives 0.
                long lastEventDateMillis = Objects.requireNonNull(Utils.convertToUNIXTime(lastEventDate)).longValue() * 1000L;
                long requestTime = currentTime - lastEventDateMillis;
                // The result can be negative once the PIN has expired; it is not clamped to 0.
                // Example: 300000 ms expiry with 360000 ms elapsed gives -60000.
                long remainTime = pinExpiry - requestTime;
                logger.info("FALLBACK_TEL", "Status in progress, remain time is " + remainTime);
                return remainTime;
            } catch (NullPointerException e) {
                result = 0L;
                logger.error("FALLBACK_TEL", "Status in progress, remain time is 0, an error is occurred.");
            }
        }
        return result;
    }

    /**
     * Checks if a new OTP request can be made.
     * A new request is allowed if the status is neither 'InProgress' nor 'Unknown'.
     *
     * @return true if a new request can be made, false otherwise.
     */
    @Override
    public boolean canRequestNewOTP() {
        return status != Status.IN_PROGRESS && status != Status.UNKNOWN;
    }

    /**
     * The last event date of the current progress.
     */
    public String getLastEventDate() {
        return lastEventDate;
    }

    /**
     * The PIN expiry in millis.
     */
    public long getPinExpiry() {
        return pinExpiry;
    }

    /**
     * Gets the current status of the fallback phone number request.
     *
     * @return The current status of the request.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * The serialized names are the literal status strings, including the space in "IN PROGRESS";
     * renaming them breaks deserialization.
     */
    enum Status {
        @SerializedName("IN PROGRESS")
        IN_PROGRESS,
        @SerializedName("SUCCESS")
        SUCCESS,
        @SerializedName("FAILED")
        FAILED,
        @SerializedName("EXPIRED")
        EXPIRED,
        @SerializedName("CANCELLED")
        CANCELLED,
        // The default condition.
        @SerializedName("")
        UNKNOWN
    }
}
