/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Push settings of an account (the loc-keys the SIP server puts in call and message pushes). The
 * stand-in sends no pushes, so they are only kept.
 */
package org.linphone.core;

public final class PushNotificationConfig {
    private String callStr;
    private String msgStr;

    PushNotificationConfig() {
    }

    PushNotificationConfig(PushNotificationConfig other) {
        this.callStr = other.callStr;
        this.msgStr = other.msgStr;
    }

    public void setCallStr(String callStr) {
        this.callStr = callStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }
}
