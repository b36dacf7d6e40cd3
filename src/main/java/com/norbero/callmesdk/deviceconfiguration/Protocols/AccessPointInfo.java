package com.norbero.callmesdk.deviceconfiguration.Protocols;

/**
 * Represents access point information for a device configurator.
 */
public abstract class AccessPointInfo {
    /**
     * The SSID and password the device exposes for its own access point; both are public and
     * unchecked here.
     */
    public String deviceSsidName;
    public String devicePassword;
}
