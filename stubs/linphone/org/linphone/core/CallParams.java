/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Parameters of a call: the custom headers of its INVITE, the account it is placed from (or an
 * explicit From header), and whether audio flows both ways and video is on. The callee reads the
 * caller's ones through Call.getRemoteParams(), and the other way round once the call is accepted.
 */
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CallParams {
    private final Map<String, String> customHeaders = new LinkedHashMap<>();
    private Account account;
    private String fromHeader;
    private MediaDirection audioDirection = MediaDirection.SendRecv;
    private boolean videoEnabled;

    CallParams() {
    }

    CallParams(CallParams other) {
        customHeaders.putAll(other.customHeaders);
        account = other.account;
        fromHeader = other.fromHeader;
        audioDirection = other.audioDirection;
        videoEnabled = other.videoEnabled;
    }

    public void addCustomHeader(String name, String value) {
        customHeaders.put(name, value);
    }

    public String getCustomHeader(String name) {
        return customHeaders.get(name);
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    Account getAccount() {
        return account;
    }

    /**
     * The From of the INVITE, for example "\"Door\" <sip:1_2@example.org>", used instead of the
     * account's identity.
     */
    public void setFromHeader(String fromHeader) {
        this.fromHeader = fromHeader;
    }

    String getFromHeader() {
        return fromHeader;
    }

    public void setAudioDirection(MediaDirection audioDirection) {
        this.audioDirection = audioDirection;
    }

    public MediaDirection getAudioDirection() {
        return audioDirection;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }
}
