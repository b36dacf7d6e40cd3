/*
 * Keeps one static ILogger for the whole app: a console logger until initialize swaps in a file
 * logger built with LoggerBuilder at DEBUG level, which then marks each new session in the file.
 * ClearLog and exportSDKLogs handle the app log through this logger and the SDK log through
 * CallMeSdk, treating the two independently so that one failure does not stop the other. Exported
 * files are turned into FileProvider content URIs by addUri, which skips missing or unshareable
 * files.
 */
package com.norbero.callmefive.utility;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.norbero.callmesdk.CallMeSdk;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.ConsoleLogger;
import com.norbero.callmesdk.logging.LoggerBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's logger: a console and file logger built with the SDK logging package. The app log and
 * the SDK log can be cleared together and exported as zip files shared through the FileProvider.
 */
public class ClientLogger {

    /**
     * Base name given to LoggerBuilder for the live app log.
     */
    private static final String CLIENT_LOG_FILE_NAME = "CLIENT_LOG";
    /**
     * Name given to exportOnFile for the exported app log, distinct from the live log name.
     */
    private static final String CLIENT_LOG_EXPORT_NAME = "CLIENT_CALLME_LOG";
    /**
     * Appended to the package name to form the FileProvider authority, which must equal the
     * authority declared for the provider for getUriForFile to work.
     */
    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".fileprovider";

    /**
     * Until initialize is called, messages go only to the console.
     */
    private static ILogger logger = new ConsoleLogger();

    private ClientLogger() {
    }

    /**
     * Only the first call builds the file logger; later calls keep it.
     */
    public static synchronized void initialize(Context context) {
        // A console logger means initialize has not built the file logger yet; any other logger
        // ends the call here.
        if (!(logger instanceof ConsoleLogger)) {
            return;
        }
        logger = new LoggerBuilder()
                .setFileName(CLIENT_LOG_FILE_NAME)
                .setLogLevel(ILogger.LogsLevel.DEBUG)
                .build(context.getApplicationContext());
        logger.info(ClientLoggerTags.CLIENT_LOGGER, "---NEW SESSION---");
    }

    /**
     * Synchronized with initialize, so a caller on another thread sees the file logger once it is
     * built rather than a stale console logger.
     */
    public static synchronized ILogger getLogger() {
        return logger;
    }

    /**
     * Deletes the app log and the SDK log; true only if both were deleted.
     */
    public static boolean ClearLog() {
        boolean cleaned;
        try {
            // Each log is cleaned in its own try, so a failure on the app log does not keep the
            // SDK log from being cleaned.
            cleaned = getLogger().clean();
        } catch (CallMeSDKError e) {
            getLogger().error(ClientLoggerTags.CLIENT_LOGGER, "Failed to clean client logs: " + e.getCode());
            cleaned = false;
        }
        try {
            // The SDK call sits left of &&, so it runs even when cleaned is already false; app log
            // true and SDK log false gives false.
            cleaned = CallMeSdk.cleanSDKLogs() && cleaned;
        } catch (CallMeSDKError e) {
            getLogger().error(ClientLoggerTags.CLIENT_LOGGER, "Failed to clean SDK logs: " + e.getCode());
            cleaned = false;
        }
        return cleaned;
    }

    /**
     * Zips the app log and the SDK log and returns content URIs for the zips that could be made.
     * The list is empty when there is nothing to share.
     */
    public static ArrayList<Uri> exportSDKLogs(Context context) {
        ArrayList<Uri> uris = new ArrayList<>();

        String clientLogPath = null;
        try {
            // A failed export leaves the path null, which addUri skips.
            clientLogPath = getLogger().exportOnFile(CLIENT_LOG_EXPORT_NAME);
        } catch (CallMeSDKError e) {
            getLogger().warning(ClientLoggerTags.CLIENT_LOGGER, "Failed to export client logs: " + e.getCode());
        }
        addUri(context, clientLogPath, uris);

        String sdkLogPath = null;
        try {
            sdkLogPath = CallMeSdk.exportSDKLogs();
        } catch (CallMeSDKError e) {
            getLogger().warning(ClientLoggerTags.CLIENT_LOGGER, "Failed to export SDK logs: " + e.getCode());
        }
        addUri(context, sdkLogPath, uris);

        // The app log comes first and the SDK log second, giving zero, one or two entries.
        return uris;
    }

    /**
     * Adds the content URI of an exported file; a null path or a missing file adds nothing.
     */
    private static void addUri(Context context, String path, ArrayList<Uri> uris) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            getLogger().warning(ClientLoggerTags.CLIENT_LOGGER, "Exported log file not found: " + path);
            return;
        }
        try {
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file));
        } catch (IllegalArgumentException e) {
            // The file lies outside the paths the provider shares.
            getLogger().error(ClientLoggerTags.CLIENT_LOGGER, "Cannot share log file " + path + ": " + e.getMessage());
        }
    }
}
