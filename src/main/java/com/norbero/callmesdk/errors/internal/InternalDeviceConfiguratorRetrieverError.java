/*
 * Internal error for the device configurator retriever, keyed by a
 * DeviceConfiguratorRetrieverErrorCode. The public DeviceConfiguratorRetrieverError built by
 * toExternalError receives the identical code. The extra message is not passed to it.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.DeviceConfiguratorRetrieverError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorRetrieverErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class InternalDeviceConfiguratorRetrieverError extends InternalSDKError {

    public InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode errorCode) {
        super(errorCode);
    }

    public InternalDeviceConfiguratorRetrieverError(DeviceConfiguratorRetrieverErrorCode errorCode, Object extraMessage) {
        super(errorCode, extraMessage);
    }

    @Override
    public DeviceConfiguratorRetrieverErrorCode getCode() {
        // The cast is valid because each constructor accepts only this code type.
        return (DeviceConfiguratorRetrieverErrorCode) super.getCode();
    }

    @Override
    public DeviceConfiguratorRetrieverError toExternalError() {
        return new DeviceConfiguratorRetrieverError(getCode());
    }

}
