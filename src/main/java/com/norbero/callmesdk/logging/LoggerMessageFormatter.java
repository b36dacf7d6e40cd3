/*
 * Builds one log line from the time, the calling site, the tag and the message, joined by spaces,
 * and caps it at 10240 characters. The calling site is read from the current thread's stack at a
 * fixed depth, so it is only correct when formatMessage is reached through the expected chain of
 * logger calls. If the stack is shorter than that depth, a scan picks the first frame outside the
 * logging package.
 */
package com.norbero.callmesdk.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class that formats a log message according to the configured logger.
 */
class LoggerMessageFormatter {

    private final static String DATE_FORMATTER = "yyyy/MM/dd HH:mm:ss.SSS";
    /**
     * Counted in chars, not bytes, so a cut line may end mid-word.
     */
    private final static int MAX_LENGTH_MESSAGE = 10240;
    /**
     * Stack index expected to hold the code that called a Logger level method through
     * ConsoleLogger or FileLogger.
     */
    private final static int STACK_TRACE_DEPTH_CLIENT = 6;
    /**
     * One frame deeper, used when SdkLogger's method sits between the client code and Logger.
     */
    private final static int STACK_TRACE_DEPTH_SDK = 7;

    /**
     * Format the passed message.
     *
     * @param time
     *         The timestamp.
     * @param tag
     *         The log tag.
     * @param message
     *         The message to be formatted.
     *
     * @return The formatted message.
     */
    static String formatMessage(String time, String tag, String message) {
        String formattedMessage = String.format("%s %s %s %s", time, where(), tag, message);
        return cutMessageIfTooLong(formattedMessage);
    }

    /**
     * Format the current timestamp.
     *
     * @return The formatted timestamp.
     */
    static String formatTimestamp() {
        // A new SimpleDateFormat is made on each call, so no instance of that non-thread-safe
        // class is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATTER, Locale.getDefault());
        return dateFormat.format(new Date());
    }

    private static String where() {
        int stackTraceCaller = STACK_TRACE_DEPTH_CLIENT;
        StackTraceElement caller = null;
        try {
            caller = Thread.currentThread().getStackTrace()[stackTraceCaller];
            // If the fixed depth lands on SdkLogger itself, the real caller is the next frame out.
            if (caller.getClassName().equals("com.norbero.callmesdk.logging.SdkLogger")) {
                caller = Thread.currentThread().getStackTrace()[STACK_TRACE_DEPTH_SDK];
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (int i = 2; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                if (!element.getClassName().startsWith("com.norbero.callmesdk.logging")) {
                    caller = element;
                    break;
                }
            }
        }

        return String.format(Locale.getDefault(), "%s %s:%d", caller.getClassName(), caller.getMethodName(),
                caller.getLineNumber());
    }

    private static String cutMessageIfTooLong(String message) {
        // For example, a 10300-char line keeps chars 0 to 10239 and drops the last 60.
        if (message.length() > MAX_LENGTH_MESSAGE) {
            return message.substring(0, MAX_LENGTH_MESSAGE);
        }
        return message;
    }
}
