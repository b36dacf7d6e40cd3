package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;

/**
 * This service is used to manage application logging.
 */
public interface ILogger {

    /**
     * Enum that defines logging levels.
     */
    public enum LogsLevel {
        /** Support for debug log */
        DEBUG,
        /** Support for info log */
        INFO,
        /** Support for warning log */
        WARNING,
        /** Support for error log */
        ERROR;

        /**
         * Rank used for filtering by level, DEBUG 0 up to ERROR 3; the default branch cannot be
         * reached with the current constants.
         */
        public int getValue() {
            switch (this) {
                case DEBUG:
                    return 0;
                case INFO:
                    return 1;
                case WARNING:
                    return 2;
                case ERROR:
                    return 3;
                default:
                    return Integer.MAX_VALUE;
            }
        }
    }

    /**
     * This method allow to save an error in the application log.
     */
    void error(String classname, String message);

    /**
     * This method allow to save a warning in the application log.
     */
    void warning(String classname, String message);

    /**
     * This method allow to save an information in the application log.
     */
    void info(String classname, String message);

    /**
     * This method allow to save a debug in the application log.
     */
    void debug(String classname, String message);

    /**
     * This method allow to obtain the log file of the application.
     */
    String exportOnFile(String level) throws CallMeSDKError;

    /**
     * This method allows to clean all the logs.
     */
    boolean clean() throws CallMeSDKError;
}
