/*
 * Reads and writes the user's SIP data asynchronously: get hands back a UserSipData or an internal
 * error, while set reports only success or an internal error.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.profile.UserSipData;

public interface IUserSipDataService {
    interface GetCompletion {
        void onSuccess(UserSipData userData);
        void onFailure(InternalSDKError error);
    }
    interface SetCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void get(GetCompletion completion);
    void set(UserSipData userSipData, SetCompletion completion);
}
