/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Level of a message of the LoggingService.
 */
package org.linphone.core;

public enum LogLevel {
    Debug,
    Trace,
    Message,
    Warning,
    Error,
    Fatal
}
