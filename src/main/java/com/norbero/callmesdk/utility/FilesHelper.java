/*
 * Static file-system copy helpers. copyFileToDestination copies one file or a whole directory into
 * a target directory under its own name and hands directories to copyDirectory, which walks the
 * tree recursively and copies each regular file with Files.copy.
 */
package com.norbero.callmesdk.utility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Static helpers that copy files and directory trees on the local file system.
 */
public final class FilesHelper {

    private FilesHelper() {
    }

    /**
     * Copies the whole tree under source into destination, creating destination and its
     * subdirectories as needed. Files already present at the destination are replaced.
     */
    public static void copyDirectory(File source, File destination) throws IOException {
        if (!source.isDirectory()) {
            throw new IOException("Not a directory: " + source.getPath());
        }
        // The destination is created before listing, so an empty source still produces an empty
        // destination directory. An existing destination is kept and merged into, and files absent
        // from the source stay in place.
        if (!destination.exists() && !destination.mkdirs()) {
            throw new IOException("Cannot create directory: " + destination.getPath());
        }
        File[] children = source.listFiles();
        // listFiles returns null on an I/O error, so that case becomes an IOException instead of a
        // NullPointerException in the loop.
        if (children == null) {
            throw new IOException("Cannot list directory: " + source.getPath());
        }
        for (File child : children) {
            File target = new File(destination, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target);
            } else {
                Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Copies file (or a directory tree) into the directory destinationDirectory, keeping its name,
     * and returns the copy.
     */
    public static File copyFileToDestination(File file, File destinationDirectory) throws IOException {
        if (!destinationDirectory.exists() && !destinationDirectory.mkdirs()) {
            throw new IOException("Cannot create directory: " + destinationDirectory.getPath());
        }
        // For example, copying /a/logs into /b creates and returns /b/logs.
        File target = new File(destinationDirectory, file.getName());
        if (file.isDirectory()) {
            copyDirectory(file, target);
        } else {
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }
}
