/*
 * Holds one immutable pair of times at which Wi-Fi turns off and back on. A validity flag is fixed
 * at construction as true only when the off time is strictly before the on time. Equality and
 * hashing cover both times and the flag.
 */
package com.norbero.callmesdk.deviceconfiguration.NetworkInterface;

import java.util.Objects;

public class WifiInterval {
    private final long startWifiOff, startWifiOn;
    private final boolean isValidInterval;

    public WifiInterval(long startWifiOff, long startWifiOn) {
        this.startWifiOff = startWifiOff;
        this.startWifiOn = startWifiOn;
        // Equal times count as invalid, so WifiInterval(1000, 1000) gives false while
        // WifiInterval(1000, 2000) gives true.
        this.isValidInterval = this.startWifiOff < this.startWifiOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiInterval that = (WifiInterval) o;
        // The result is true only when all three fields match.
        return !(!Objects.equals(startWifiOff, that.startWifiOff) ||
                !Objects.equals(startWifiOn, that.startWifiOn) ||
                !Objects.equals(isValidInterval, that.isValidInterval));
    }

    @Override
    public int hashCode() {
        return Objects.hash(startWifiOff, startWifiOn, isValidInterval);
    }

    public long getStartWifiOff() {
        return startWifiOff;
    }

    public long getStartWifiOn() {
        return startWifiOn;
    }

    public boolean isValidInterval() {
        return isValidInterval;
    }
}
