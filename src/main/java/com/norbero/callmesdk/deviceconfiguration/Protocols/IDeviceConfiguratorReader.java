/*
 * Declares an asynchronous read of a device Configuration, whose result comes back through a
 * Completion with separate success and failure callbacks.
 */
package com.norbero.callmesdk.deviceconfiguration.Protocols;

import com.norbero.callmesdk.deviceconfiguration.Configuration;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IDeviceConfiguratorReader {
    void read(IDeviceConfiguratorReader.Completion completion);

    interface Completion {
        void onSuccess(Configuration configuration);

        void onFailure(InternalSDKError error);
    }
}
