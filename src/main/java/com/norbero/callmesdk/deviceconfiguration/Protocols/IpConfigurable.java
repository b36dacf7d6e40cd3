package com.norbero.callmesdk.deviceconfiguration.Protocols;

/**
 * Represents IP configurable interface for a device configurator.
 */
public abstract class IpConfigurable {
    /**
     * Plain holder; isDhcpEnabled decides whether the static address fields matter.
     */
    public String ipAddress;
    public String subnetMask;
    public String defaultGateway;
    public String dns;
    public boolean isDhcpEnabled;
}
