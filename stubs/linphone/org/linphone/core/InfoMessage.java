/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A SIP INFO sent inside a call (Call.createInfoMessage, Call.sendInfoMessage). The SDK reads a
 * REFER_FROM header from the ones it receives.
 */
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InfoMessage {
    private final Map<String, String> headers = new LinkedHashMap<>();

    InfoMessage() {
    }

    InfoMessage(InfoMessage other) {
        headers.putAll(other.headers);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getHeader(String name) {
        return headers.get(name);
    }
}
