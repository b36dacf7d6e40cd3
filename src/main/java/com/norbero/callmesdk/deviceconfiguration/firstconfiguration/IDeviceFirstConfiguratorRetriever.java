/*
 * Contract for building a device configurator from raw QR text plus extra first-setup parameters,
 * failing with a thrown SDK error.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

public interface IDeviceFirstConfiguratorRetriever {

    BaseDeviceConfigurator getDeviceConfigurator(String qr, AdditionalConfigurationParameters additionalConfigurationParameters) throws CallMeSDKError;
}
