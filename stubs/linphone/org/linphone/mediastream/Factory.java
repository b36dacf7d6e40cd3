/*
 * Stand-in for linphone's mediastreamer factory (org.linphone.mediastream), which is not served.
 * Written from the SDK's callers; only the members they use.
 *
 * Lets the SDK turn codec filters on and off by name (Core.getMediastreamerFactory). No media
 * flows in the stand-in, so the choice is only recorded.
 */
package org.linphone.mediastream;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    private final Map<String, Boolean> enabledFilters = new HashMap<>();

    public synchronized void enableFilterFromName(String name, boolean enable) {
        enabledFilters.put(name, enable);
    }
}
