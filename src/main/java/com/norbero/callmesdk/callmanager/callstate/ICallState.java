/*
 * Declares the enter, message and exit callbacks of a call state, each taking session data and an
 * event, plus a logging hook keyed by the three prefix constants.
 */
package com.norbero.callmesdk.callmanager.callstate;

import com.norbero.callmesdk.callmanager.CMEvent;
import com.norbero.callmesdk.callmanager.SessionData;

public interface ICallState
{
	String PREFIX_ONENTER="ON_ENTER";
	String PREFIX_ONMESSAGE="ON_MESSAGE";
	String PREFIX_ONEXIT="ON_EXIT";

	void onEnter(SessionData s, CMEvent message);
	void onMessage(SessionData s, CMEvent message);
	void onExit(SessionData s, CMEvent message);
	void logEventData(String prefix, SessionData s, CMEvent e);
}
