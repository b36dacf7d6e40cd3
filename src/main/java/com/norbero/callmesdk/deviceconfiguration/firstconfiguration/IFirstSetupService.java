/*
 * Callback contract for first setup: a name lookup reports success and failure through separate
 * methods, while setting a name reports a single error that is null on success.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IFirstSetupService {

    interface CompletionGetInfo {

        void onSuccess(String installationName);

        void onFailure(InternalSDKError e);
    }

    interface CompletionSetInfo {

        void onResult(InternalSDKError e);
    }

    void getInstallationName(String uid, CompletionGetInfo completion);

    void setInstallationName(String uid, String installationName, CompletionSetInfo completion);
}
