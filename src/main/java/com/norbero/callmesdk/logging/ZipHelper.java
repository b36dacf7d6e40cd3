/*
 * Packs files into zip archives on disk. zipFiles copies a list of files into a new temporary
 * directory, builds an output path from a prefix and a millisecond timestamp, and hands both to
 * zipFileAtPath. zipFileAtPath writes a single entry for a plain file. For a directory it calls
 * zipSubFolder, which walks the tree recursively and adds one entry per regular file, named by its
 * path relative to the source's parent. Any failure inside zipFileAtPath reaches the caller as an
 * InternalCommonError with the UNSPECIFIED code, while zipFiles can also throw IOException from
 * the temporary-directory step.
 */
package com.norbero.callmesdk.logging;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.utility.FilesHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper {

    public static void zipFileAtPath(String sourcePath, String toLocation) throws InternalSDKError {

        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        // FileOutputStream below truncates an existing target, so any earlier archive at this path
        // is replaced.
        File testFile = new File(toLocation);

        try {
            if (!testFile.exists()) {
                testFile.createNewFile();
            }

            FileOutputStream dest = new FileOutputStream(toLocation);

            ZipOutputStream zipOutputStream = new ZipOutputStream(
                    new BufferedOutputStream(dest));
            // Passing the parent's path length cuts only the parent from each file path, so entry
            // names keep the source folder's own name: parent /tmp and file /tmp/logs/a.txt give
            // entry /logs/a.txt.
            if (sourceFile.isDirectory())
                zipSubFolder(zipOutputStream, sourceFile, sourceFile.getParent().length());
            else {
                byte data[] = new byte[BUFFER];
                FileInputStream fis = new FileInputStream(sourcePath);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fis, BUFFER);
                // A plain file becomes a single entry named after its last '/'-separated path
                // component, stamped with the file's modification time.
                ZipEntry zipEntry = new ZipEntry(getLastPathComponent(sourcePath));
                zipEntry.setTime(sourceFile.lastModified());
                zipOutputStream.putNextEntry(zipEntry);
                int count;
                while ((count = bufferedInputStream.read(data, 0, BUFFER)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }
                bufferedInputStream.close();
            }
            // Closing the zip stream writes the archive's central directory and closes the wrapped
            // file stream; without it the archive cannot be read.
            zipOutputStream.close();
        } catch (Exception e) {
            // The caught exception is not attached, so callers only see the UNSPECIFIED code.
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
        }
    }

    private static void zipSubFolder(ZipOutputStream out, File folder,
                                    int basePathLength) throws IOException {

        final int BUFFER = 2048;

        File[] fileList = folder.listFiles();
        BufferedInputStream origin;
        // Subdirectories recurse with the same base length, so nested files keep their whole path
        // below the source's parent; empty directories add no entry.
        for (File file : fileList) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength);
                FileInputStream fileInputStream = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fileInputStream, BUFFER);
                ZipEntry zipEntry = new ZipEntry(relativePath);
                zipEntry.setTime(file.lastModified());

                out.putNextEntry(zipEntry);
                byte data[] = new byte[BUFFER];

                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        }
    }

    /**
     * Splits on '/' only, so "a/b/c.txt" gives "c.txt". split drops trailing empty parts, so
     * "a/b/" gives "b", and a string of only slashes yields no parts and returns an empty string.
     */
    public static String getLastPathComponent(String string){
        String[] pathComponents =  string.split("/");
        if( pathComponents.length == 0 ){
            return "";
        }
        return pathComponents[pathComponents.length - 1];
    }

    public static File zipFiles(ArrayList<File> files, String filenamePrefix, String pathOutput ) throws IOException, InternalSDKError {

        ILogger logger = SdkLogger.getInstance();

        logger.debug("FEEDBACK", "Zipping attachments files...");

        // Each call gets its own temporary directory whose name starts with the prefix, so copies
        // from different calls do not mix.
        Path tempDirectory = Files.createTempDirectory(filenamePrefix);

        for (File file : files){
            logger.debug("FEEDBACK", "Coping files to destination...");

            FilesHelper.copyFileToDestination(file, tempDirectory.toFile());
        }

        String filenameSuffix = "zip";
        // The output name is pathOutput/prefix_timestamp.zip, where the timestamp is 17 digits
        // running from year down to milliseconds in the default time zone.
        String filename = String.format("%s/%s_%s.%s", pathOutput, filenamePrefix,
                new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Calendar.getInstance().getTime()),
                filenameSuffix);
        String pathSource = tempDirectory.toString();

        zipFileAtPath(pathSource, filename);

        // Removal of the temporary copies is deferred to JVM exit and is registered on the
        // directory only.
        tempDirectory.toFile().deleteOnExit();


        return new File(filename);
    }

}
