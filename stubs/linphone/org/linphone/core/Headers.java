/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * SIP headers of an ACK. The SDK only names the type in CallListener.onAckProcessing; the
 * stand-in never reports ACK processing.
 */
package org.linphone.core;

public final class Headers {
    private Headers() {
    }
}
