/*
 * Applies edits to a Configuration read from a device, allowing only the operations in the
 * device's supported set. A supported edit is recorded in editedOperations, reported to the
 * delegate if one is set, and written into the configuration. An unsupported edit is logged and
 * added to badOperations. build returns success with the configuration only if no unsupported edit
 * was ever attempted.
 */
package com.norbero.callmesdk.deviceconfiguration;

import com.norbero.callmesdk.deviceconfiguration.NetworkInterface.NetworkInterface;
import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseConfigurationBuilder;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ConfigurationBuilder extends BaseConfigurationBuilder {
    private final ILogger logger = SdkLogger.getInstance();

    /**
     * Grows with each refused operation and is never cleared, so one refused edit makes every
     * later build fail.
     */
    private final Set<Configuration.Operation> badOperations;
    /**
     * Passed to the delegate as the live set, so it holds every operation accepted so far, not
     * only the latest one.
     */
    private final Set<Configuration.Operation> editedOperations;

    public ConfigurationBuilder(Set<Configuration.Operation> supportedOperations, Configuration configuration) {
        super();
        this.supportedOperations = supportedOperations;
        this.configuration = configuration;

        this.badOperations = new HashSet<>();
        this.editedOperations = new HashSet<>();

        // Seeds the inherited wifi list from the configuration only when WIFI is supported;
        // otherwise the list starts empty.
        this.wifiList = support(Configuration.Operation.WIFI)
                ? configuration.getWifiList()
                : new ArrayList<>();
    }

    @Override
    public BaseConfigurationBuilder set(NetworkInterface ni) {
        // The interface type decides which capability is checked: an ethernet interface needs
        // ETHERNET and a wifi interface needs WIFI, and a type that matches neither case changes
        // nothing.
        switch (ni.getType()) {
            case ETHERNET -> {
                if (check(Configuration.Operation.ETHERNET)) {
                    editedOperations.add(Configuration.Operation.ETHERNET);
                    if (delegate != null) delegate.configurationBuilderDidChangeEditedCapabilities(editedOperations);
                    configuration.setNetworkInterface(ni);
                }
            }
            case WIFI -> {
                if (check(Configuration.Operation.WIFI)) {
                    editedOperations.add(Configuration.Operation.WIFI);
                    if (delegate != null) delegate.configurationBuilderDidChangeEditedCapabilities(editedOperations);
                    configuration.setNetworkInterface(ni);
                }
            }
        }

        return this;
    }

    @Override
    public BaseConfigurationBuilder set(VideoQuality videoQuality) {
        // Returns early for an unsupported video quality and leaves the configuration's existing
        // value in place.
        if (!check(Configuration.Operation.VIDEO_QUALITY)) return this;
        else {
            editedOperations.add(Configuration.Operation.VIDEO_QUALITY);
            if (delegate != null) delegate.configurationBuilderDidChangeEditedCapabilities(editedOperations);
        }

        configuration.setVideoQuality(videoQuality);
        return this;
    }

    @Override
    public Configuration.Result build() {
        if (badOperations.isEmpty()) {
            var result = new Configuration.Result(Configuration.Result.Status.SUCCESS);
            result.setConfiguration(configuration);
            return result;
        }

        var result = new Configuration.Result(Configuration.Result.Status.FAILURE);
        result.setOperationSet(badOperations);
        return result;
    }

    @Override
    public boolean support(Configuration.Operation operation) {
        return supportedOperations.contains(operation);
    }

    /**
     * For example, with only WIFI supported, setting a video quality adds VIDEO_QUALITY here, logs
     * an error and returns false, and the next build returns FAILURE with {VIDEO_QUALITY}.
     */
    private boolean check(Configuration.Operation operationOccurred) {
        if (!support(operationOccurred)) {
            badOperations.add(operationOccurred);
            logger.error(
                    "CONFIGURATION_BUILDER",
                    String.format(
                            "The operation %s cannot be set in this device. See the supportedOperations property to discover the allowed operations",
                            operationOccurred
                    )
            );
            return false;
        }

        return true;
    }
}
