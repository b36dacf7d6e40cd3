/*
 * Callback the queue invokes after each successfully added log entry.
 */
package com.norbero.callmesdk.logging;

public interface LogsQueueListener {
    void newLog();
}
