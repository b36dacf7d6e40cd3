/*
 * Builds the parts of a Subject header from a CalleeInfo: the call type, a sender entry for this
 * mobile device and, when a topological code is present, a doorphone recipient.
 */
package com.norbero.callmesdk.callmanager;

import java.io.Serializable;

public class SubjectHeader implements Serializable {
    public static final String KEY = "Subject";


    public HeaderDeviceInfo from;
    public HeaderDeviceInfo to;
    public HeaderCallType type;

    public String stringValue;


    public SubjectHeader(CalleeInfo calleeInfo) {

        // Only intercom, emergency and auto-insertion types are mapped; any other type leaves type
        // null.
        switch (calleeInfo.callType) {
            case Intercom:
                this.type = HeaderCallType.intercom;
                break;
            case EmergencyCall:
                this.type = HeaderCallType.emergency;
                break;
            case AutoInsertion:
                this.type = HeaderCallType.autoins;
                break;
        }

        this.from = new HeaderDeviceInfo(calleeInfo.nameToDisplay, "CALLME", HeaderDeviceType.mobile);
        if (calleeInfo.topological_code != null)
            this.to = new HeaderDeviceInfo(null, calleeInfo.topological_code, HeaderDeviceType.doorphone);

    }
}
