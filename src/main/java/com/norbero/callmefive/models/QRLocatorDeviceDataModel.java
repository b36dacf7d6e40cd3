/*
 * A plain mutable holder for a device shown by the QR locator: an image, a name and a family. Each
 * is set and read through matching accessors with no checks, so every field stays null until its
 * setter is called.
 */
package com.norbero.callmefive.models;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class QRLocatorDeviceDataModel implements Serializable {
    private Drawable deviceImageResource;
    private String deviceName;
    private String family;

    public Drawable getDeviceImageResource() {
        return deviceImageResource;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFamily() {
        return family;
    }

    public void setDeviceImageResource(Drawable deviceImageResource) {
        this.deviceImageResource = deviceImageResource;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFamily(String family) {
        this.family = family;
    }
}
