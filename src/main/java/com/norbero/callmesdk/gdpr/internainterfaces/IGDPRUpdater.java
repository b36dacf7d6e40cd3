/*
 * Asynchronous contract for sending GDPR statements to the server; the Completion reports bare
 * success or an InternalSDKError and returns no data.
 */
package com.norbero.callmesdk.gdpr.internainterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.gdpr.GDPRStatement;

import java.util.ArrayList;

public interface IGDPRUpdater {

    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void update(ArrayList<GDPRStatement> statements, Completion completion);

}
