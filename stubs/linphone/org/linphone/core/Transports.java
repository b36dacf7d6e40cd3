/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * SIP listening ports of a Core. Nothing listens in the stand-in: messages and calls are carried
 * inside the process (LocalSipNetwork), so the ports are only kept.
 */
package org.linphone.core;

public final class Transports {
    private int udpPort;
    private int tcpPort;
    private int tlsPort;

    Transports() {
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setTlsPort(int tlsPort) {
        this.tlsPort = tlsPort;
    }
}
