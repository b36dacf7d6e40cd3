/*
 * Enumerates call kinds, each carrying a lowercase string equal to its constant name and returned
 * by getValue.
 */
package com.norbero.callmesdk.callmanager;

public enum HeaderCallType {
    standard("standard"),
    autoins("autoins"),
    intercom("intercom"),
    emergency("emergency");

    private final String value;
    HeaderCallType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
