package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Sets the master sharing value for a call-dot-me URL, using a token.
 */
public interface ISetMasterSharingService {

    void set(int sharing, String callDotMeUrl, String token, Completion completion);

    interface Completion {

        void onSuccess();

        void onFailure(InternalSDKError sdkError);
    }
}
