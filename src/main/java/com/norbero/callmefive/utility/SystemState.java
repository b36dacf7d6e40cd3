/*
 * Process-wide holder for one integer call state, kept in a static field that reads 0 until
 * setCallState is called.
 */
package com.norbero.callmefive.utility;

public class SystemState {
    private static int callState;

    public static int getCallState() {
        return callState;
    }

    public static void setCallState(int stateValue) {
        SystemState.callState = stateValue;
    }
}
