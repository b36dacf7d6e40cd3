/*
 * Routes audio requests from the call flow to two collaborators. Routing requests go to the SIP
 * action performer, addressed by the remote URI in the action's call identifier, and report back
 * through the caller's completion. Ringtone start and stop go to the player that pairs a sound
 * with a vibration, and they return nothing.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor.AudioActionExecutor;

import com.norbero.callmesdk.audioplayerwithvibration.IAudioPlayerWithVibration;
import com.norbero.callmesdk.audioplayerwithvibration.audioplayer.Sound;
import com.norbero.callmesdk.audioplayerwithvibration.vibrationhelper.Vibration;
import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.errors.internal.SipCallActionPerformerError;
import com.norbero.callmesdk.errors.internal.codes.SipCallActionPerformerErrorCode;

public class AudioActionExecutor implements IAudioActionExecutor {
    //region: Members
    ISipCallActionPerformer sipCallActionPerformer;
    IAudioPlayerWithVibration audioPlayerWithVibration;
    //endregion

    //region: Ctor
    public AudioActionExecutor(ISipCallActionPerformer sipCallActionPerformer, IAudioPlayerWithVibration audioPlayerWithVibration) {
        this.sipCallActionPerformer = sipCallActionPerformer;
        this.audioPlayerWithVibration = audioPlayerWithVibration;
    }
    //endregion

    @Override
    public void routeAudioToSpeaker(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        // When no performer is set, the request fails at once with EXCEPTION_OCCURRED instead of
        // throwing. With a null completion that failure is not reported at all. sipAction is
        // dereferenced without a check, so it must not be null.
        if (sipCallActionPerformer != null) {
            sipCallActionPerformer.routeAudioToSpeaker(sipAction.getCallIdentifier().remoteUri, completion);
        } else {
            if (completion != null) completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    @Override
    public void routeAudioToEarpiece(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (sipCallActionPerformer != null) {
            sipCallActionPerformer.routeAudioToEarpiece(sipAction.getCallIdentifier().remoteUri, completion);
        } else {
            if (completion != null) completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    @Override
    public void routeAudioToBlueTooth(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (sipCallActionPerformer != null) {
            sipCallActionPerformer.routeAudioToBlueTooth(sipAction.getCallIdentifier().remoteUri, completion);
        } else {
            if (completion != null) completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    @Override
    public void managePlayRingtone() {
        // Sound and vibration both use their RINGTONE typology. No null check guards the player,
        // so it must be given at construction. manageStopRingtone passes only the sound typology
        // to stop.
        audioPlayerWithVibration.play(Sound.Typology.RINGTONE, Vibration.Typology.RINGTONE);
    }

    @Override
    public void manageStopRingtone() {
        audioPlayerWithVibration.stop(Sound.Typology.RINGTONE);
    }
}
