/*
 * Contract for running SIP call operations asynchronously: placing, accepting, declining and
 * ending calls, routing audio, muting, sending in-call actions and binding video views. Each
 * operation reports through a Completion with either a Response or an InternalSDKError, while call
 * quality arrives through its own callback, which has no failure path.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ISipCallActionPerformer {

    enum Response
    {
        OK,
        MUTED,
        UNMUTED
    }

    interface Completion
    {
        void onSuccess(Response response);
        void onFailure(InternalSDKError error);
    }

    interface QualityCompletion
    {
        void onQuality(CallQuality quality);
    }

    void openAudio(String instanceUrl, Completion completion);
    void decline(String callUri, CMReason reason, Completion completion);
    void toggleMute(Completion completion);
    void routeAudioToSpeaker(String callId, Completion completion);
    void routeAudioToBlueTooth(String callId, Completion completion);
    void routeAudioToEarpiece(String callId, Completion completion);
    void isMuted(Completion completion);
    void executeAction(String callUri, InCallActionType actionType, Completion completion);
    void getCallQuality(String  uri, QualityCompletion completion);
    void call(OutgoingCallInfo outgoingCallInfo, Completion completion);
    void accept(String callId, AudioDirection audioDirection, Completion completion);
    void acceptEarlyMedia(String callId, Completion completion);
    void setCoreNativeVideoWindowId(TextureView textureView, Completion completion);
    void setNativeVideoWindowId(String callId, TextureView textureView, Completion completion);
    void terminate(String callUri, Completion completion);
    /**
     * Registers a receiver of call state changes as SipMessage values, the same callback type that
     * LinphoneCallStatusReceiverSipClient sends to its delegate.
     */
    void addListener(LinphoneCallStatusReceiverSipClient.ICallStatusReceiverSipClient listener);
    void checkForPendingIncomingCalls();
}
