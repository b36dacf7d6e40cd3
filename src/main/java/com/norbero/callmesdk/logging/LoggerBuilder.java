package com.norbero.callmesdk.logging;

import android.content.Context;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IEncrypt;

/**
 * Builder class for logger
 */
public class LoggerBuilder {

    /**
     * By default a built logger writes to both console and file, keeps three files of 1 MB each,
     * logs from DEBUG up, and writes without encryption.
     */
    private boolean isEnableConsoleLogging = true;
    private boolean isEnableFileLogging = true;
    private int maxFiles = 3;
    private long sizeFile = 1024 * 1024;
    private String fileName = "CLIENT_LOG";
    private ILogger.LogsLevel logsLevel = ILogger.LogsLevel.DEBUG;
    private IEncrypt encryptor = null;

    /**
     * Build instance of logger based on the LoggerBuilder attributes
     *
     * @return Instance of ILogger
     */
    public ILogger build(Context context) {
        return new Logger(context, isEnableConsoleLogging, isEnableFileLogging, maxFiles, sizeFile, fileName, logsLevel,
                encryptor);
    }

    /**
     * Set maximum size in bytes of each log file
     *
     * @param sizeFile Number of maximum dimension
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setDimensionFiles(long sizeFile) {
        // Values below 1 MB are raised to 1 MB by FileLogger.
        this.sizeFile = sizeFile;
        return this;
    }

    /**
     * Enable logging on console
     *
     * @param isEnableConsoleLogging Enable console logging
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setEnableConsoleLogging(boolean isEnableConsoleLogging) {
        this.isEnableConsoleLogging = isEnableConsoleLogging;
        return this;
    }

    /**
     * Enable logging on local file
     *
     * @param isEnableFileLogging Enable file logging
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setEnableFileLogging(boolean isEnableFileLogging) {
        this.isEnableFileLogging = isEnableFileLogging;
        return this;
    }

    /**
     * Set encryption method used for local logging
     *
     * @param norberoEncryptor Encryption method
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setEncryption(IEncrypt norberoEncryptor) {
        this.encryptor = norberoEncryptor;
        return this;
    }

    /**
     * Set base name of logging file
     *
     * @param fileName Base name of logging file
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setFileName(String fileName) {
        // The name is also the log folder name and part of the preferences key, so two loggers
        // sharing a name share and rotate the same files.
        this.fileName = fileName;
        return this;
    }

    /**
     * Set log level
     *
     * @param logsLevel Minimum level of the logged messages
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setLogLevel(ILogger.LogsLevel logsLevel) {
        this.logsLevel = logsLevel;
        return this;
    }

    /**
     * Set maximum number of file used for logging
     *
     * @param maxFiles Maximum number of file
     * @return Instance of LoggerBuilder
     */
    public LoggerBuilder setMaxFile(int maxFiles) {
        this.maxFiles = maxFiles;
        return this;
    }
}
