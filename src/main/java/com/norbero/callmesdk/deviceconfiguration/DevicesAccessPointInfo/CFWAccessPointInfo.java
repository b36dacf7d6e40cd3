/*
 * Builds the access-point credentials for a CALLFW device: the constructor picks the SSID from the
 * device group, using the serial number for the second group, and leaves the password null. Any
 * other group makes construction throw an unsupported-configuration error.
 */
package com.norbero.callmesdk.deviceconfiguration.DevicesAccessPointInfo;

import com.norbero.callmesdk.deviceconfiguration.Protocols.AccessPointInfo;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorRetrieverErrorCode;
import com.norbero.callmesdk.errors.internal.InternalDeviceConfiguratorRetrieverError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;

public class CFWAccessPointInfo extends AccessPointInfo {

    final ILogger logger = SdkLogger.getInstance();

    public CFWAccessPointInfo(IPlace.Model.Group deviceGroup, String deviceSNAddress) throws InternalSDKError
    {
       switch (deviceGroup) {
            case GROUP_1760_16:
                deviceSsidName = "CALLFW";
                devicePassword = null;
                break;
            case GROUP_1760_31:
                // Keeps the last six characters of the serial, so "ABC123456789" gives
                // "CALLFW_456789". A serial shorter than six characters makes substring throw
                // StringIndexOutOfBoundsException, and a null serial throws NullPointerException.
                deviceSsidName = "CALLFW_" + deviceSNAddress.substring(deviceSNAddress.length() - 6);
                devicePassword = null;
                break;
           default:
               throw new InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode.UNSUPPORTED_DEVICE_CONFIGURATION);
       }
    }
}
