/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * An audio codec of a Core, described as "mime/clock-rate/channels". No media flows in the
 * stand-in, so enabling or disabling one changes only its flag.
 */
package org.linphone.core;

public final class PayloadType {
    private final String mimeType;
    private final int clockRate;
    private final int channels;
    private boolean enabled = true;

    PayloadType(String mimeType, int clockRate, int channels) {
        this.mimeType = mimeType;
        this.clockRate = clockRate;
        this.channels = channels;
    }

    public String getDescription() {
        return mimeType + "/" + clockRate + "/" + channels;
    }

    public int enable(boolean enabled) {
        this.enabled = enabled;
        return 0;
    }
}
