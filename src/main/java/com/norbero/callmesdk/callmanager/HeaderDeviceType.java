/*
 * Enumerates device kinds with string values matching their names; mapDeviceType turns each into
 * the CallerDeviceType of the same name.
 */
package com.norbero.callmesdk.callmanager;

public enum HeaderDeviceType {
    mobile("mobile"),
    doorphone("doorphone"),
    callingstation("callingstation"),
    switchboard("switchboard"),
    voip("voip");

    private final String value;
    HeaderDeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
