/*
 * Merges the device configurator retriever and first-configuration retriever contracts into one
 * type, so that a single implementation can serve both roles.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.deviceconfiguration.IDeviceConfiguratorRetriever;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.IDeviceFirstConfiguratorRetriever;

public interface IDeviceConfiguratorRetrieverExtended extends IDeviceConfiguratorRetriever, IDeviceFirstConfiguratorRetriever  { }
