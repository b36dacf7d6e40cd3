package com.norbero.callmesdk.logging;

import android.content.Context;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.LoggerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalLoggerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IEncrypt;
import com.norbero.callmesdk.utility.FilesHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Logger class which log only if its condition is true, it is configured by LoggerBuilder
 */
class Logger implements ILogger {

    private static final String SHARE_LOGS_DIRECTORY = "Logs/share/";
    private final Context context;
    private final List<ILogger> loggers = new ArrayList<>();
    private LogsLevel logLevel;

    /**
     * Constructor
     *
     * @param isDebug          Condition to log message at console
     * @param isEnableLocalLog Condition to log message at file
     */
    public Logger(Context context, boolean isDebug, boolean isEnableLocalLog, int maxNumOfFile, long maxSizeFile, String nameFile, LogsLevel logLevel, IEncrypt norberoEncryptor) {
        // The application context is kept so that this long-lived logger holds no reference to an
        // Activity.
        this.context = context.getApplicationContext();
        this.logLevel = logLevel;
        if (isDebug) {
            addLogger(new ConsoleLogger());
        }

        if (isEnableLocalLog) {
            addLogger(new FileLogger(context, nameFile, maxSizeFile, maxNumOfFile, norberoEncryptor));
        }
    }

    /**
     * Log a debug message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void debug(String TAG, String message) {
        // Messages below the configured level are dropped before reaching any logger; levels
        // compare by their numeric values.
        if (LogsLevel.DEBUG.getValue() < logLevel.getValue()) {
            return;
        }
        for (ILogger logger : loggers) {
            logger.debug(TAG, message);
        }
    }

    /**
     * Log a info message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void info(String TAG, String message) {
        if (LogsLevel.INFO.getValue() < logLevel.getValue()) {
            return;
        }
        for (ILogger logger : loggers) {
            logger.info(TAG, message);
        }
    }

    /**
     * Log a warning message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void warning(String TAG, String message) {
        if (LogsLevel.WARNING.getValue() < logLevel.getValue()) {
            return;
        }
        for (ILogger logger : loggers) {
            logger.warning(TAG, message);
        }
    }

    /**
     * Log a error message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void error(String TAG, String message) {
        if (LogsLevel.ERROR.getValue() < logLevel.getValue()) {
            return;
        }
        for (ILogger logger : loggers) {
            logger.error(TAG, message);
        }
    }

    /**
     * Clean all log, deleting directory that contents logs.
     *
     * @return Boolean condition
     */
    @Override
    public boolean clean() throws CallMeSDKError {
        for (ILogger logger : loggers) {
            // The loggers' return values are ignored, so this returns true unless one of them
            // throws.
            logger.clean();
        }
        return true;
    }

    /**
     * Export overall logs in a zip file and return its path.
     *
     * @param logFolderName Name of the exported zip file
     * @return Path of the exported zip file
     */
    @Override
    public String exportOnFile(String logFolderName) throws CallMeSDKError {
        try {
            //Create directory to share
            String directoryPath = String.format("%s/%s", context.getFilesDir().getPath(), SHARE_LOGS_DIRECTORY);
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The zip is written into the share folder as <logFolderName>.zip, replacing any
            // earlier export with that name.
            String logZipFilePath = String.format("%s/%s/%s.zip", context.getFilesDir().getPath(), SHARE_LOGS_DIRECTORY, logFolderName);
            //Create temporal directory to collect logs
            Path tmpDirPath;
            try {
                // Logs are first copied into a temporary directory named after the export, so the
                // zip gets one subfolder per logger.
                tmpDirPath = Files.createTempDirectory(logFolderName);
            } catch (IOException e) {
                throw new InternalLoggerError(LoggerErrorCode.CANNOT_CREATE_DIRECTORY_OR_FILE);
            }
            //Moving each logger folder
            copyLoggersDirectories(tmpDirPath.toString());
            //Zip folder
            ZipHelper.zipFileAtPath(tmpDirPath.toString(), logZipFilePath);
            // The temporary directory is only marked for deletion when the process exits.
            tmpDirPath.toFile().deleteOnExit();
            return logZipFilePath;
        } catch (InternalSDKError internalSDKError) {
            throw internalSDKError.toExternalError();
        }
    }

    private void copyLoggersDirectories(String outputPath) throws CallMeSDKError {
        try {
            for (ILogger logger : loggers) {
                // Loggers that return null have nothing to export and are skipped.
                String exportResultPath = logger.exportOnFile(null);
                if (exportResultPath == null) {
                    continue;
                }

                File currentSubdirectory = new File(exportResultPath);
                // The destination keeps each logger's folder name, so the zip holds separate
                // folders such as CLIENT_LOG and SDK_CALLME_LOG.
                String newDest = String.format("%s/%s", outputPath, ZipHelper.getLastPathComponent(exportResultPath));

                try {
                    FilesHelper.copyDirectory(currentSubdirectory, new File(newDest));
                } catch (IOException e) {
                    throw new InternalLoggerError(LoggerErrorCode.CANNOT_WRITE_FILE);
                }
            }

            File createdDirectory = new File(outputPath);
            // When no logger contributed a folder, the empty temporary directory is removed and an
            // unspecified error is raised rather than producing an empty zip.
            if (createdDirectory.listFiles().length == 0) {
                // No logs were collected
                createdDirectory.delete();
                throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
            }
        } catch (InternalSDKError internalSDKError) {
            throw internalSDKError.toExternalError();
        }
    }

    /**
     * Add custom logger
     *
     * @param logger Custom ILogger instance
     */
    public void addLogger(ILogger logger) {
        loggers.add(logger);
    }

    /**
     * Change log level
     *
     * @param logLevel Log level that you want to use
     */
    public void setLogLevel(LogsLevel logLevel) {
        this.logLevel = logLevel;
    }
}
