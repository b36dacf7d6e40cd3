/*
 * Internal error holding a DeviceConfiguratorErrorCode. Conversion to the public
 * DeviceConfiguratorError forwards that code as is, so both sides report the same value.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.DeviceConfiguratorError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalDeviceConfiguratorError extends InternalSDKError {

    public InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode errorCode) {
        super(errorCode);
    }

    public InternalDeviceConfiguratorError(DeviceConfiguratorErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public DeviceConfiguratorErrorCode getCode() {
        // Both constructors take only a DeviceConfiguratorErrorCode, which keeps this cast valid.
        return (DeviceConfiguratorErrorCode) super.getCode();
    }

    @Override
    public DeviceConfiguratorError toExternalError() {
        return new DeviceConfiguratorError(getCode());
    }

}
