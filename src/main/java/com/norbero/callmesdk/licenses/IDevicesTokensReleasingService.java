package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Asynchronous release of device tokens reporting only success or error.
 */
public interface IDevicesTokensReleasingService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void disconnect(Completion completion);
}
