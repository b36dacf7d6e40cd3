/*
 * Runs SipAction requests, reports SipMessage values by call UUID to listeners, rechecks pending
 * incoming calls and sets the core video view.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import java.util.UUID;

public interface ISipManager {

    interface SipManagerListener
    {
        void onSipMessage(UUID callUuid, SipMessage message);
    }

    void checkForPendingIncomingCalls();
    void addSipMessageListener(SipManagerListener listener);
    void executeSipAction(SipAction action);
    void setCoreVideoReceiver(TextureView videoReceiver, ISipCallActionPerformer.Completion completion);
}
