/*
 * Carries the installation name as a single immutable value that is set at construction and read
 * through its getter.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

/**
 * Values a device configurator needs beyond what the device QR code carries: the installation name
 * written into the device configuration.
 */
public class AdditionalConfigurationParameters {
    /**
     * Neither null nor an empty name is rejected here; the value is stored as given.
     */
    private final String installationName;

    public AdditionalConfigurationParameters(String installationName) {
        this.installationName = installationName;
    }

    public String getInstallationName() {
        return installationName;
    }
}
