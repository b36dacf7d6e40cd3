/*
 * Immutable holder for a device's status string, installation name and owner flag, with Gson field
 * names matching the snake_case JSON keys device_status, installation_name and has_owner.
 */
package com.norbero.callmesdk.places;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeviceStatus implements Serializable {

    @SerializedName("device_status")
    private final String deviceStatus;

    @SerializedName("installation_name")
    private final String installationName;

    /**
     * Primitive, so it cannot be null; GetDeviceStatusService fills it by unboxing the parsed
     * has_owner value.
     */
    @SerializedName("has_owner")
    private final boolean hasOwner;

    public DeviceStatus(String deviceStatus, String installationName, boolean hasOwner) {

        this.deviceStatus = deviceStatus;
        this.installationName = installationName;
        this.hasOwner = hasOwner;
    }

    public String getDeviceStatus() {

        return deviceStatus;
    }

    public String getInstallationName() {
        return installationName;
    }

    public boolean hasOwner() {
        return hasOwner;
    }
}
