/*
 * Declares asynchronous storage for a single OTP token: insertToken stores one, and deleteToken
 * takes no argument, so it removes whatever token is held.
 */
package com.norbero.callmesdk.phonenumber.interfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IOTPTokenSaver {

    interface InsertCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    void insertToken(String token, InsertCompletion completion);
    void deleteToken(DeleteCompletion completion);
}
