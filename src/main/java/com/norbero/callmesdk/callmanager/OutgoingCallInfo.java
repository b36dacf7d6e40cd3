/*
 * Holds the details of a call to be placed (remote URI, custom header map, caller username, audio
 * direction and whether video is wanted), stored as given by the constructor.
 */
package com.norbero.callmesdk.callmanager;

import java.util.HashMap;

public class OutgoingCallInfo {
    public HashMap<String, String> customHeaders;
    String remoteUri;
    String callerUsername;
    AudioDirection audioDirection;
    boolean isVideoRequired;
    public OutgoingCallInfo(String remoteUri, HashMap<String, String> customHeaders, String callerUsername, AudioDirection audioDirection, boolean isVideoRequired){
        this.remoteUri = remoteUri;
        this.customHeaders = customHeaders;
        this.callerUsername = callerUsername;
        this.audioDirection = audioDirection;
        this.isVideoRequired = isVideoRequired;
    }
}
