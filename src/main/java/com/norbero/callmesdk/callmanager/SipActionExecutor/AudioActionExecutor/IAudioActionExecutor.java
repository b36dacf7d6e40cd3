/*
 * Declares the audio operations for a call: three routing requests that take the action's call
 * identifier and report through a completion, plus ringtone start and stop with no callback.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor.AudioActionExecutor;

import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.SipAction;

public interface IAudioActionExecutor {
    void routeAudioToSpeaker(SipAction sipAction, ISipCallActionPerformer.Completion completion);
    void routeAudioToEarpiece(SipAction sipAction, ISipCallActionPerformer.Completion completion);
    void routeAudioToBlueTooth(SipAction sipAction, ISipCallActionPerformer.Completion completion);
    void managePlayRingtone();
    void manageStopRingtone();
}
