/*
 * Maps integer action codes to named actions, and returns UNKNOWN for any code that has no match.
 */
package com.norbero.callmesdk.deviceconfiguration;

import java.util.Arrays;

public enum DeviceConfigurationAction {
    UNKNOWN(Integer.MIN_VALUE),
    WRITE(1),
    READ(2);

    private final int value;

    DeviceConfigurationAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, 2 gives READ and 7 gives UNKNOWN.
     */
    public static DeviceConfigurationAction fromValue(int value) {
        return Arrays.stream(DeviceConfigurationAction.values()).filter(it -> it.getValue() == value).findFirst().orElse(UNKNOWN);
    }
}
