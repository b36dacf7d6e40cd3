/*
 * Handles the call state used while a call terminates. Entering it posts a RELEASE_CALL event, and
 * every message received afterwards goes to the base state's unhandled-message routine with the
 * current session data.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.fsm.IFsmController;

public class TerminatingCallState extends BaseCallState
{
    public TerminatingCallState(IFsmController cmController, SessionData sessionData)
    {
        super(cmController, sessionData, CallStateMachine.State.TerminatingCall);
    }
    @Override
    public void onEnter(CMEvent e)
    {
        sendEvent(new CMEvent(CMEventType.RELEASE_CALL));
    }
    @Override
    public void onMessage(CMEvent e)
    {
        // No event type is handled specially here.
        this.manageUnhandledMessageReceived(this.getSessionData(), e);
    }
    @Override
    public void onExit(CMEvent e)
    {
    }

}
