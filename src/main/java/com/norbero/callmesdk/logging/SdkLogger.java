package com.norbero.callmesdk.logging;

import android.content.Context;

import com.norbero.callmesdk.encryption.NorberoCryptoLog;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IEncrypt;

import org.linphone.core.Factory;
import org.linphone.core.LogLevel;
import org.linphone.core.LoggingService;
import org.linphone.core.LoggingServiceListener;

/**
 * SDK logger. It's a singleton Logger, logging only on console until initialized.
 * It additionally saves logs of Linphone SDK library.
 */
public class SdkLogger implements ILogger, LoggingServiceListener {

    /* Default values for SdkLogger */
    private static final String DEFAULT_FILE_NAME = "SDK_CALLME_LOG";
    private static final int DEFAULT_MAX_FILE_NUMBER = 3;
    /**
     * SDK file logging defaults to three files of 5 MB each.
     */
    private static final long DEFAULT_MAX_FILE_SIZE = 5 * 1024 * 1024; // (bytes)
    private static final boolean DEFAULT_ENABLE_FILE_LOGGING = true;
    private static final boolean DEFAULT_ENABLE_CONSOLE_LOGGING = false;
    private static final LogsLevel DEFAULT_SDK_LOG_LEVEL = LogsLevel.DEBUG;
    private static final LogLevel DEFAULT_LINPHONE_LOG_LEVEL = LogLevel.Message;
    private static SdkLogger instance;
    private boolean initialized;
    /**
     * Until init is called, messages go only to the console.
     */
    private ILogger logger = new ConsoleLogger();

    public static synchronized SdkLogger getInstance() {
        if (instance == null) {
            instance = new SdkLogger();
        }

        return instance;
    }

    /**
     * Initialize the logger with default values.
     *
     * @param context
     *         The application context.
     *
     * @throws InternalSDKError Exception thrown if the default encryptor cannot be created.
     */
    public void init(Context context) throws InternalSDKError {
        init(context, DEFAULT_ENABLE_CONSOLE_LOGGING, DEFAULT_ENABLE_FILE_LOGGING, DEFAULT_MAX_FILE_NUMBER,
                DEFAULT_MAX_FILE_SIZE, DEFAULT_FILE_NAME, NorberoCryptoLog.defaultNorberoEncryptor(context));
    }

    /**
     * Initialize the logger with provided parameters.
     *
     * @param context
     *         The application context.
     * @param isEnableConsoleLogging
     *         If true, logs will be printed to console.
     * @param isEnableFileLogging
     *         If true and an encryptor is provided, the file logger will be initialized.
     * @param maxNumFile
     *         Max number of log files to keep.
     * @param sizeFile
     *         Max size in bytes of each log file.
     * @param fileName
     *         The log files base name.
     * @param encryptor
     *         The encryption algorithm used to encrypt log files.
     */
    void init(Context context, boolean isEnableConsoleLogging, boolean isEnableFileLogging, int maxNumFile,
              long sizeFile, String fileName, IEncrypt encryptor) {
        // Only the first init takes effect; later calls are ignored, with their settings too.
        if (initialized) {
            return;
        }

        // File logging is enabled only when an encryptor is given, so SDK log files are always
        // encrypted.
        logger = new Logger(context, isEnableConsoleLogging, encryptor != null && isEnableFileLogging, maxNumFile,
                sizeFile, fileName, DEFAULT_SDK_LOG_LEVEL, encryptor);

        // Enable linphone logs and delegate them to SDK logger
        Factory.instance().enableLogcatLogs(true);
        LoggingService loggingService = Factory.instance().getLoggingService();
        loggingService.setDomain("CallMe");
        loggingService.setLogLevel(DEFAULT_LINPHONE_LOG_LEVEL);
        // Linphone log messages are routed into this logger through onLogMessageWritten.
        loggingService.addListener(this);

        // Set last so that a failure during setup leaves the logger uninitialized.
        initialized = true;
    }

    /**
     * Log a debug message.
     *
     * @param tag
     *         The log message's tag.
     * @param message
     *         The message to log.
     */
    @Override
    public void debug(String tag, String message) {
        logger.debug(tag, message);
    }

    /**
     * Log a info message.
     *
     * @param tag
     *         The log message's tag.
     * @param message
     *         The message to log.
     */
    @Override
    public void info(String tag, String message) {
        logger.info(tag, message);
    }

    /**
     * Log a warning message.
     *
     * @param tag
     *         The log message's tag.
     * @param message
     *         The message to log.
     */
    @Override
    public void warning(String tag, String message) {
        logger.warning(tag, message);
    }

    /**
     * Log a error message.
     *
     * @param tag
     *         The log message's tag.
     * @param message
     *         The message to log.
     */
    @Override
    public void error(String tag, String message) {
        logger.error(tag, message);
    }

    /**
     * Clean all log, deleting directory that contents logs.
     *
     * @return A boolean indicating whether the deletion was successful.
     */
    @Override
    public boolean clean() throws CallMeSDKError {
        return logger.clean();
    }

    /**
     * Compress the directory that contains log files into a zip file.
     *
     * @param logFolderName
     *         The name of the zip file.
     *
     * @return A file path to the compressed folder.
     */
    @Override
    public String exportOnFile(String logFolderName) throws CallMeSDKError {
        return logger.exportOnFile(logFolderName);
    }

    /**
     * Store logs of Linphone SDK library.
     */
    @Override
    public void onLogMessageWritten(LoggingService logService, String domain, LogLevel level, String message) {
        // Linphone Trace messages map to debug and Fatal messages map to error, because ILogger
        // has no matching levels.
        switch (level) {
            case Debug:
                debug("SDK_CALLME/LINPHONE", message);
                break;
            case Trace:
                debug("SDK_CALLME/LINPHONE", message);
                break;
            case Message:
                info("SDK_CALLME/LINPHONE", message);
                break;
            case Warning:
                warning("SDK_CALLME/LINPHONE", message);
                break;
            case Error:
                error("SDK_CALLME/LINPHONE", message);
                break;
            case Fatal:
                error("SDK_CALLME/LINPHONE", message);
                break;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
