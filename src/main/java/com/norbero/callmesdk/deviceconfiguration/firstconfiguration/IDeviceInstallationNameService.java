/*
 * Contract for storing an installation name for a device uid; the callback receives null on
 * success or the error.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IDeviceInstallationNameService {

    interface Completion {

        void onResult(InternalSDKError e);
    }

    void set(String uid, String installationName, Completion completion);
}
