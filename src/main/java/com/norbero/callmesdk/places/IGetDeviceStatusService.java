/*
 * Looks up a device's status by UID asynchronously, delivering a DeviceStatus or an error through
 * the completion.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IGetDeviceStatusService {

    void getStatusForUID(String uid, Completion completion);

    interface Completion {

        void onSuccess(DeviceStatus deviceStatus);

        void onFailure(InternalSDKError error);
    }
}
