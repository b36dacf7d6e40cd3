/*
 * Enumerates the reasons a call can end or fail, each constant carrying a string value equal to
 * its own name, returned by getValue().
 */
package com.norbero.callmesdk.callmanager;

public enum CMReason {

    None("None"),
    Unauthorized("Unauthorized"),
    NoResponse("NoResponse"),
    Declined("Declined"),
    NotFound("NotFound"),
    Busy("Busy"),
    Transferred("Transferred"),
    InternalError("InternalError");

    CMReason(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private final String value;
}
