/*
 * Exposes a version string that subclasses fill in through the protected field.
 */
package com.norbero.callmesdk.internalinterfaces;

public abstract class IVersionProvider {
    protected String versionNumber;

    public String getVersionNumber() {
        return this.versionNumber;
    }
}
