/*
 * Checked SDK error carrying a DeviceConfiguratorErrorCode. Name, message and logging come from
 * the base class, and getCode narrows the stored code to the type the constructor accepted.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorErrorCode;

public class DeviceConfiguratorError extends CallMeSDKError {
    public DeviceConfiguratorError(DeviceConfiguratorErrorCode code) {
        super(code);
    }

    @Override
    public DeviceConfiguratorErrorCode getCode() {
        return (DeviceConfiguratorErrorCode) super.getCode();
    }
}
