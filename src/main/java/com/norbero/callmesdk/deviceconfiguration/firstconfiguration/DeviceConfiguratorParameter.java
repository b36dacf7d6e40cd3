package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import com.norbero.callmesdk.deviceconfiguration.Configuration;

import java.util.HashSet;
import java.util.Set;

/**
 * Defines the parameters to instantiate a new [BaseDeviceConfigurator]. For that it is necessary to define the supported operations with the `baseOperations`
 * field, and the IP address, port and timeout for the configuration point of the device with the fields `host`, `port` and `timeoutConnection` respectively.
 */
public class DeviceConfiguratorParameter {
    /**
     * System properties that point the 2Voice configuration point at another host and port, for
     * example a door station reached on this machine; without them the fixed address applies.
     */
    public static final String HOST_PROPERTY = "callmesdk.deviceconfiguration.host";
    public static final String PORT_PROPERTY = "callmesdk.deviceconfiguration.port";

    private final Set<Configuration.Operation> baseOperations;
    private final String host;
    private final int port;
    private final int timeoutConnection;

    public DeviceConfiguratorParameter(Set<Configuration.Operation> baseOperations, String host, int port, int timeoutConnection) {
        this.baseOperations = baseOperations;
        this.host = host;
        this.port = port;
        this.timeoutConnection = timeoutConnection;
    }

    /**
     * Fixed setup for the device's own configuration point: WIFI and VIDEO_QUALITY, port 4760, two
     * second connect timeout. Host and port are 192.168.50.1:4760 unless HOST_PROPERTY and
     * PORT_PROPERTY say otherwise.
     */
    static DeviceConfiguratorParameter getTwoVoiceParameters() {
        // Copied into a HashSet because Set.of is immutable and callers may need to change it.
        Set<Configuration.Operation> operations = new HashSet<>(Set.of(Configuration.Operation.WIFI, Configuration.Operation.VIDEO_QUALITY));
        return new DeviceConfiguratorParameter(operations, System.getProperty(HOST_PROPERTY, "192.168.50.1"), Integer.getInteger(PORT_PROPERTY, 4760), 2000);
    }

    public Set<Configuration.Operation> getBaseOperations() {
        return baseOperations;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getTimeoutConnection() {
        return timeoutConnection;
    }
}
