/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A Core's configuration in linphonerc form ("[section]" lines followed by "key=value" lines),
 * read from the file given to Factory.createConfigWithFactory when it exists. The stand-in Core
 * reads [video] automatically_accept from it.
 */
package org.linphone.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Config {
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    Config(String path) {
        if (path != null && new File(path).isFile()) {
            load(new File(path));
        }
    }

    private void load(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                    continue;
                }
                int equals = line.indexOf('=');
                if (section != null && equals > 0) {
                    put(section, line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        } catch (IOException e) {
            // An unreadable file leaves the configuration empty, as a missing one does.
            sections.clear();
        }
    }

    private synchronized void put(String section, String key, String value) {
        sections.computeIfAbsent(section, s -> new HashMap<>()).put(key, value);
    }

    /**
     * In this stub the value is kept in memory only; linphone's Config also writes it back to the
     * linphonerc file when it syncs.
     */
    public void setInt(String section, String key, int value) {
        put(section, key, String.valueOf(value));
    }

    /**
     * Package-private in this stub, while linphone's Config offers getInt publicly.
     */
    synchronized int getInt(String section, String key, int defaultValue) {
        Map<String, String> values = sections.get(section);
        String value = values != null ? values.get(key) : null;
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
