/*
 * Sends each log level to the matching android.util.Log method, keeping the tag unchanged and
 * formatting the text with LoggerMessageFormatter using an empty timestamp; clean and export store
 * nothing.
 */
package com.norbero.callmesdk.logging;

import android.util.Log;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.ILogger;

/**
 * Console logger
 */
public class ConsoleLogger implements ILogger {
    @Override
    public void debug(String tag, String message) {
        // With an empty time, the formatted text begins with a space before the caller location.
        Log.d(tag, LoggerMessageFormatter.formatMessage("", tag, message));
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, LoggerMessageFormatter.formatMessage("", tag, message));
    }

    @Override
    public void warning(String tag, String message) {
        Log.w(tag, LoggerMessageFormatter.formatMessage("", tag, message));
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, LoggerMessageFormatter.formatMessage("", tag, message));
    }

    @Override
    public boolean clean() throws CallMeSDKError {
        // No-op
        return true;
    }

    /**
     * Nothing is on disk, so null is returned; Logger's export skips such loggers.
     */
    @Override
    public String exportOnFile(String logFolderName) {
        // No-op
        return null;
    }
}
