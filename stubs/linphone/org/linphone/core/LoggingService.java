/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * The library's log (Factory.getLoggingService). The stand-in writes its registrations, messages
 * and call state changes here; messages at or above the set level go to the listeners, and to
 * logcat when Factory.enableLogcatLogs(true) was called.
 */
package org.linphone.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoggingService {
    private final List<LoggingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String domain = "liblinphone";
    private volatile LogLevel logLevel = LogLevel.Message;
    private volatile boolean logcatEnabled;

    LoggingService() {
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void addListener(LoggingServiceListener listener) {
        listeners.add(listener);
    }

    void setLogcatEnabled(boolean logcatEnabled) {
        this.logcatEnabled = logcatEnabled;
    }

    void log(LogLevel level, String message) {
        if (level.ordinal() < logLevel.ordinal()) {
            return;
        }
        if (logcatEnabled) {
            Log.println(toLogcatPriority(level), domain, message);
        }
        for (LoggingServiceListener listener : listeners) {
            listener.onLogMessageWritten(this, domain, level, message);
        }
    }

    private static int toLogcatPriority(LogLevel level) {
        switch (level) {
            case Debug:
            case Trace:
                return Log.DEBUG;
            case Message:
                return Log.INFO;
            case Warning:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
