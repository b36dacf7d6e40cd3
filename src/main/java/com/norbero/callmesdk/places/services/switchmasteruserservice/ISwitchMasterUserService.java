/*
 * Contract for asynchronously switching a place's master user; the completion receives null on
 * success or the InternalSDKError that stopped the switch.
 */
package com.norbero.callmesdk.places.services.switchmasteruserservice;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface ISwitchMasterUserService {
    void switchMasterUser(
            Place place,
            String userId,
            ISwitchMasterUserService.Completion completion);

    interface Completion {
        void onResult(InternalSDKError error);
    }
}
