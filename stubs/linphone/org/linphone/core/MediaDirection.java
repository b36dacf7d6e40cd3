/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Direction of a media stream in CallParams.
 */
package org.linphone.core;

public enum MediaDirection {
    /**
     * The SDK's MediaDirection also has Invalid and Inactive, which this stub cannot express.
     */
    SendOnly,
    RecvOnly,
    SendRecv
}
