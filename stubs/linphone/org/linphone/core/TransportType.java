/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Transport of an Address. The in-process network carries every transport the same way.
 */
package org.linphone.core;

public enum TransportType {
    /**
     * Only Tls is defined here, while the SDK's TransportType also has Udp, Tcp and Dtls.
     */
    Tls
}
