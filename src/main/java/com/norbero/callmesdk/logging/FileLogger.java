package com.norbero.callmesdk.logging;

import android.content.Context;
import android.util.Log;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.LoggerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalLoggerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IEncrypt;
import com.norbero.callmesdk.utility.SharedPreferencesUtility;
import com.norbero.callmesdk.utility.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File logger
 */
public class FileLogger implements ILogger, LogsQueueListener {

    private static final String LOGS_DIRECTORY = "Logs";
    private static final String FILE_EXTENSION = "log";
    private static final String SUFFIX_PREFERENCE_FILEURL = "_LOGFILE";
    private final String fileName;
    private final long maxFileBytesSize;
    private final SharedPreferencesUtility sharedPreferencesUtility;
    private final File directory;
    private final IEncrypt encryptor;
    private int maxNumOfFile = 1;

    /**
     * Every add on this queue calls newLog, which hands a drain task to the single-thread
     * executor, so file writes run one at a time and off the caller's thread.
     */
    private final LogsQueue<String> queue = new LogsQueue<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileLogger(Context context, String fileName, long maxFileBytesSize, int maxNumOfFile, IEncrypt encryptor) {
        this.fileName = fileName;
        // A requested size below 1 MB is raised to 1 MB, so setting 1000 bytes still gives files
        // of 1048576 bytes.
        this.maxFileBytesSize = setMaxFileSizeBetweenMinimumOrCustom(maxFileBytesSize);
        this.maxNumOfFile = maxNumOfFile;
        this.encryptor = encryptor;
        this.sharedPreferencesUtility = new SharedPreferencesUtility(context);

        // Each base file name gets its own folder under Logs, for example files/Logs/CLIENT_LOG,
        // so loggers with different names never rotate each other's files.
        String directoryPath = String.format("%s/%s/%s", context.getFilesDir().getPath(), LOGS_DIRECTORY, fileName);
        this.directory = new File(directoryPath);
        queue.setListener(this);
    }

    /**
     * Log a debug message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void debug(String TAG, String message) {
        writeSchedule(LogTypeEnum.DEBUG.getType(), LoggerMessageFormatter.formatMessage(LoggerMessageFormatter.formatTimestamp(), TAG, message));
    }

    /**
     * Log a info message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void info(String TAG, String message) {
        writeSchedule(LogTypeEnum.INFO.getType(), LoggerMessageFormatter.formatMessage(LoggerMessageFormatter.formatTimestamp(), TAG, message));
    }

    /**
     * Log a warning message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void warning(String TAG, String message) {
        writeSchedule(LogTypeEnum.WARNING.getType(), LoggerMessageFormatter.formatMessage(LoggerMessageFormatter.formatTimestamp(), TAG, message));
    }

    /**
     * Log a error message
     *
     * @param TAG     Name of Activity or Class
     * @param message Message to log
     */
    @Override
    public void error(String TAG, String message) {
        writeSchedule(LogTypeEnum.ERROR.getType(), LoggerMessageFormatter.formatMessage(LoggerMessageFormatter.formatTimestamp(), TAG, message));
    }

    /**
     * Clean all log, deleting directory that contents logs.
     *
     * @return Boolean condition
     */
    @Override
    public boolean clean() throws CallMeSDKError {
        // If directory does not exist, the method returns true
        if (!directory.exists()) {
            return true;
        }

        File[] files = directory.listFiles();
        // listFiles returns null when the directory cannot be read, which is reported differently
        // from a failed delete.
        if (files == null) {
            throw new InternalLoggerError(LoggerErrorCode.CANNOT_OPEN_DIRECTORY).toExternalError();
        } else {
            for (File file : files) {
                if (!file.delete()) {
                    throw new InternalLoggerError(LoggerErrorCode.CANNOT_WRITE_FILE).toExternalError();
                }
            }
            // The directory is deleted only after it is empty; the result of that delete is the
            // method's result.
            return directory.delete();
        }
    }

    /**
     * Return the folder containing the logs of this logger
     *
     * @param logFolderName Unused
     * @return Path of the log folder, or null if logging folder does not exist
     */
    @Override
    public String exportOnFile(String logFolderName) {
        if (!directory.exists()) {
            return null;
        }

        return directory.getAbsolutePath();
    }

    @Override
    public void newLog() {
        // Each queued message submits a task, so many tasks may find the queue already drained and
        // exit after opening and closing the file.
        executor.submit(this::writeAtFile);
    }

    // The minimum accepted file size is 1 MB
    private long setMaxFileSizeBetweenMinimumOrCustom(long bytesMaxSize) {
        // 1048576 bytes is 1024 * 1024, that is 1 MB.
        return Math.max(bytesMaxSize, 1048576L);
    }

    private void writeSchedule(String type, String message) {
        String typeMessage = String.format("[%s] %s", type, message);
        queue.add(typeMessage);
    }

    /**
     * Check if need to encrypt the message
     *
     * @param message Message that will coded
     * @return String is encrypted
     */
    private String checkEncrypt(String message) throws InternalSDKError {
        if (encryptor == null) {
            return message;
        } else {
            return encryptMessage(message);
        }
    }

    /**
     * Encrypted message
     *
     * @param message Message that will coded
     * @return Encrypted message
     */
    private String encryptMessage(String message) throws InternalSDKError {
        return encryptor.encrypt(message);
    }

    /**
     * Write message at file log
     */
    private void writeAtFile() {
        try {
            //Retrieve path
            String pathFileToWrite = retrievePathFileToWrite();
            File file = new File(pathFileToWrite);
            // The writer appends to the file, so existing content is kept when the same file is
            // reused.
            BufferedWriter buffer = new BufferedWriter(new FileWriter(pathFileToWrite, true), 1024);

            // The running size starts from the bytes already on disk; it adds the encrypted line
            // length in chars, which equals bytes only for single-byte text.
            long featureFileDimension = file.length();

            //Until the schedule queue is not empty write message at file
            while (!queue.isEmpty()) {
                String message = (checkEncrypt(queue.element()) + System.lineSeparator());
                featureFileDimension += message.length();
                // When the next line would reach the limit, it is left at the head of the queue
                // and the loop stops; it is written by a later task into the newly created file.
                if (featureFileDimension >= maxFileBytesSize) {
                    //Open new file and remove the oldest ones
                    createNewFileAndRemoveOldest();
                    break;
                }
                //Write message and remove it from the schedule queue
                buffer.write(message);
                // The message is removed only after it has been written, so a message whose
                // encryption throws stays at the head of the queue.
                queue.remove();
            }
            //Close file
            buffer.close();
            // Stopping at the size limit can leave messages queued, so a new task is scheduled to
            // write them into the next file.
            if (!queue.isEmpty()) {
                newLog();
            }
        } catch (InternalSDKError internalSDKError) {
            Log.e(FileLogger.class.getName(), internalSDKError.getName());
        } catch (IOException e) {
            Log.e(FileLogger.class.getName(), Objects.requireNonNull(e.getMessage()));
        }

    }

    /**
     * Retrieve path of an existing file or a new file
     *
     * @return Path of file used for logging
     */
    private String retrievePathFileToWrite() throws InternalSDKError {
        //Retrieve last update file of the case logger
        String key = fileName + SUFFIX_PREFERENCE_FILEURL;
        // The last file path is kept in shared preferences under "<fileName>_LOGFILE", so writing
        // resumes in the same file after a restart.
        String pathLastFile = sharedPreferencesUtility.getLastFileOpen(key);

        if (pathLastFile == null) {
            return filePath();
        }

        return getPathFileToWriteAt(pathLastFile);
    }

    /**
     * Retrieve the path of an old file if it already exists and is smaller than maximum or, otherwise, create a new file
     *
     * @param path String of file existing
     * @return String of the path to write on
     */
    private String getPathFileToWriteAt(String path) throws InternalSDKError {
        File file = new File(path);
        if (!file.exists()) {
            return filePath();
        }

        if (!file.canWrite()) {
            throw new InternalLoggerError(LoggerErrorCode.CANNOT_WRITE_FILE);
        }

        // A file that has reached the size limit is never reopened; a new file is created and the
        // oldest ones are pruned.
        return file.length() < maxFileBytesSize ? path : createNewFileAndRemoveOldest();
    }

    /**
     * Create new file and, if exists too much file, delete the oldest
     *
     * @return URL of the file that was created
     */
    private String createNewFileAndRemoveOldest() throws InternalSDKError {
        // The new file is created before listing, so it counts toward maxNumOfFile and, being the
        // newest, is never among those deleted.
        String fileURL = filePath();
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            removeOldestFiles(files);
        }
        return fileURL;
    }

    /**
     * Remove the oldest and excessive files
     *
     * @param files List of existing file in directory
     */
    private void removeOldestFiles(File[] files) {
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // With 4 files and maxNumOfFile 3 the one oldest file is deleted; a zero or negative count
        // deletes nothing.
        int nrOfFilesToDelete = files.length - maxNumOfFile;
        for (int i = 0; i < nrOfFilesToDelete; i++) {
            files[i].delete();
        }
    }

    /**
     * Build the path of a new log file and create it
     *
     * @return Path of file used for logging
     */
    private String filePath() throws InternalSDKError {
        // Files are named <fileName>_<millis>.log, for example CLIENT_LOG_1700000000000.log.
        String pathFile = String.format(Locale.getDefault(), "%s/%s_%d.%s", directory.getAbsolutePath(), fileName,
                Utils.getCurrentTimeMillisGMT(), FILE_EXTENSION);
        createNewFile(pathFile);
        return pathFile;
    }

    /**
     * Create new file if not exist
     *
     * @param pathFile Path of file
     */
    private void createNewFile(String pathFile) throws InternalSDKError {
        File file = new File(pathFile);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new InternalLoggerError(LoggerErrorCode.CANNOT_CREATE_DIRECTORY_OR_FILE);
        } else {
            try {
                //Create file
                file.createNewFile();
                String key = fileName + SUFFIX_PREFERENCE_FILEURL;
                // The path is saved as the current file only after the file has been created.
                sharedPreferencesUtility.saveLastFileOpen(key, pathFile);
            } catch (IOException e) {
                throw new InternalLoggerError(LoggerErrorCode.CANNOT_CREATE_DIRECTORY_OR_FILE);
            }
        }
    }
}
