/*
 * Declares the operations an action executor shares: audio and camera control with a completion
 * callback, send and cancel requests for intercom, auto-insertion and emergency calls, and
 * registration of the listener that receives their outcome events. The send and cancel methods
 * return nothing, so in BaseActionExecutor their results reach the caller only through that
 * listener.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor;

import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.ISipManager;
import com.norbero.callmesdk.callmanager.SipAction;

public interface ISharedActionExecutor {
    public void manageOpenAudio(SipAction sipAction, ISipCallActionPerformer.Completion completion);

    public void manageCycleCamera(SipAction sipAction, CycleDirection cycleDirection, ISipCallActionPerformer.Completion completion);

    public void sendIntercomCallRequest(SipAction sipAction);

    public void sendCancelIntercomCall(SipAction sipAction);

    public void sendAutoInsertionRequest(SipAction sipAction);

    public void sendCancelAutoInsertion(SipAction sipAction);

    public void sendEmergencyCallDeviceRequest(SipAction sipAction);

    public void sendCancelEmergencyCallRequest(SipAction sipAction);

    /**
     * Sets where the outcome events of the send and cancel methods are delivered.
     */
    public void addSipMessageListener(ISipManager.SipManagerListener listener);

}
