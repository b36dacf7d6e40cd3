/*
 * Handles a call that has been transferred to a third party. On entry it stores the refer URI
 * carried by the entering event. When the referred party connects, it updates the session's remote
 * URI and display name and raises SIP_CALL_REFERRED_CONNECTED.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CallStateMachine;
import com.norbero.callmesdk.callmanager.SessionData;
import com.norbero.callmesdk.fsm.IFsmController;

/**
 *
 * This class represent the behaviour of the "Refer to third party Call State
 *
 */


public class CallStateRefer extends BaseCallState {

    //Constructor

    public CallStateRefer(IFsmController callController, SessionData sessionData ) {
        super(callController, sessionData, CallStateMachine.State.CallRefer);
    }

    //Implement abstract methods of BaseCallState

    public void onEnter(CMEvent evt) {

        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        // The refer URI is stored only when the state is entered through SIP_CALL_REFERRED; any
        // other entering event leaves the session's refer URI as it was.
        if(evt.getEventType() == CMEventType.SIP_CALL_REFERRED ){
            logger.debug("FSM_STATE", "received SIP_CALL_REFERRED! Store refer uri:" + evt.getReferUri());
            sessionData.setReferSipUri(evt.getReferUri());
        }
    }
    //Handle incoming messages
    public void onMessage(CMEvent evt) {
        SessionData sessionData = getSessionData();
        if(sessionData == null){
            return;
        }

        switch (evt.getEventType()) {
            case SIP_CONNECTED: {
                sessionData.setRemoteSipUri(evt.getCallIdentifier().remoteUri);
                // A remote place, when present, supplies the display name; otherwise the name
                // reported on the event is used.
                if(evt.getCallIdentifier().remotePlace!=null) {
                    logger.debug("FSM_STATE", "set display name by remotePlace"+evt.getCallIdentifier().remotePlace);
                    sessionData.setDisplayName(evt.getCallIdentifier().remotePlace.getName());
                }
                else {
                    logger.debug("FSM_STATE", "set display name by event"+evt.getDisplayName());
                    sessionData.setDisplayName(evt.getDisplayName());
                }
                // The connected event is raised after the session has been updated, so whoever
                // handles it sees the new remote URI and display name.
                sendEvent(new CMEvent(CMEventType.SIP_CALL_REFERRED_CONNECTED));
                break;
            }
            default:{
                manageUnhandledMessageReceived(sessionData,evt);
                break;
            }
        }
    }
    // Handle leaving the state
    public void onExit(CMEvent evt){}
}
