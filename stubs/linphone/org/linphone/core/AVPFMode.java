/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * AVPF (RTCP feedback) mode of an account; there is no RTP in the stand-in, so it is only kept.
 */
package org.linphone.core;

/**
 * Only Disabled is defined here, while linphone's AVPFMode also has Default and Enabled.
 */
public enum AVPFMode {
    Disabled
}
