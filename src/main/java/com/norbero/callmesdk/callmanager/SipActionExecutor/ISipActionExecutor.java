/*
 * Declares a single entry point that carries out a given SipAction.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor;

import com.norbero.callmesdk.callmanager.SipAction;

public interface ISipActionExecutor {
    void executeSipAction(SipAction sipAction);
}
