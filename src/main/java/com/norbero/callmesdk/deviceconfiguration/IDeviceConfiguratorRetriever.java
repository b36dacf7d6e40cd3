/*
 * Contract for obtaining a device configurator from a QR code, either asynchronously for a place
 * or synchronously with given parameters.
 */
package com.norbero.callmesdk.deviceconfiguration;

import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.AdditionalConfigurationParameters;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IPlace;

public interface IDeviceConfiguratorRetriever {

    /**
     * Delivers the configurator or an error through the completion.
     */
    public void getDeviceConfigurator(String qrCode, IPlace place, Completion<BaseDeviceConfigurator> completion);

    /**
     * Returns directly, signalling failure by throwing CallMeSDKError.
     */
    public BaseDeviceConfigurator getDeviceConfigurator(String qrCode, AdditionalConfigurationParameters additionalConfigurationParameters) throws CallMeSDKError;
}
