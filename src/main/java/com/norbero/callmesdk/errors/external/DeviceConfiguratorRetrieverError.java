/*
 * Checked SDK error that wraps a DeviceConfiguratorRetrieverErrorCode. The base class logs it on
 * construction when the SDK logger is initialized, and getCode returns the code with its narrowed
 * type.
 */
package com.norbero.callmesdk.errors.external;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorRetrieverErrorCode;

public class DeviceConfiguratorRetrieverError extends CallMeSDKError {
    public DeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode code) {
        super(code);
    }

    @Override
    public DeviceConfiguratorRetrieverErrorCode getCode() {
        return (DeviceConfiguratorRetrieverErrorCode) super.getCode();
    }
}
