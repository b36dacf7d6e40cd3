package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.deviceconfiguration.Protocols.BaseDeviceConfigurator;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

/**
 * This service allows to interact with the first configuration of the API.
 */
public interface IFirstConfigurationService {
    /**
     * This method retrieves the installed iperclouds from local network device and association.
     */
    BaseDeviceConfigurator getDeviceConfigurator() throws CallMeSDKError;

    /**
     * This method retrieves the name of a configured installation Id from configuration server.
     *
     * @param installationId ipercloud installation Id
     */
    void getInstallationName(String installationId, Completion<String> completion);

    /**
     * This method allows to update the place name of the configured installation Id.
     *
     * @param installationName ipercloud installation name
     */
    void setInstallationName(String installationName, Completion<Void> completion);

    /**
     * This method allows to associate the place to the user by retrieving the client certificate.
     */
    void associatePlace(Completion<IPlace> completion);
}
