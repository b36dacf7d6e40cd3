package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Claims the master sharing of a device's channel under a channel name.
 */
public interface ISetMasterSharingService {

    void set(int channelNumber, String deviceUID, String channelName, Completion completion);

    interface Completion {

        void onSuccess();

        void onFailure(InternalSDKError sdkError);
    }
}
