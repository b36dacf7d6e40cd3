/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * RTP statistics of a call stream. The SDK only names the type in CallListener.onStatsUpdated;
 * without media the stand-in never reports statistics.
 */
package org.linphone.core;

public final class CallStats {
    private CallStats() {
    }
}
