package com.norbero.callmesdk.deviceconfiguration.Protocols;

import com.norbero.callmesdk.deviceconfiguration.Configuration;
import com.norbero.callmesdk.interfaces.Completion;

/**
 * Writer half of a configurator, matching the write method of BaseDeviceConfigurator.
 */
public interface IDeviceConfiguratorWriter {
    /**
     * Sends a configuration to a device.
     *
     * @param value      the configuration to push.
     * @param completion the completion handler, called when the push is finished.
     */
    void write(Configuration value, Completion<Void> completion);
}
