/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * NAT traversal settings of a Core. There is no NAT inside the process, so they are only kept.
 */
package org.linphone.core;

public final class NatPolicy {
    private boolean iceEnabled;
    private boolean turnEnabled;
    private boolean upnpEnabled;
    private String stunServer;

    NatPolicy() {
    }

    public void clear() {
        iceEnabled = false;
        turnEnabled = false;
        upnpEnabled = false;
        stunServer = null;
    }

    public void setIceEnabled(boolean iceEnabled) {
        this.iceEnabled = iceEnabled;
    }

    public void setTurnEnabled(boolean turnEnabled) {
        this.turnEnabled = turnEnabled;
    }

    public void setUpnpEnabled(boolean upnpEnabled) {
        this.upnpEnabled = upnpEnabled;
    }

    public void setStunServer(String stunServer) {
        this.stunServer = stunServer;
    }
}
