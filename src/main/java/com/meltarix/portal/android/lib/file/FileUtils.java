/*
 * Builds and manages per-user file locations on external storage: a permanent directory under the
 * app's external files dir and a cache directory under its external cache dir, each named after
 * the UserId value and remembered in static maps once created. Offline, cache and upload files are
 * named resourceKey.ext inside these directories, and guessResourceKey turns such a file back into
 * a key from its parent folder and base name. It also picks non-colliding file names, formats byte
 * counts for display, and deletes cached resources, their thumbnails and temporary upload copies,
 * logging instead of throwing when a delete or directory creation fails.
 */
package com.meltarix.portal.android.lib.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.android.lib.smartdrive.business.UserId;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class FileUtils {
    private static final long KB = 1024;
    private static final long MB = 1024 * KB;
    private static final long GB = 1024 * MB;

    /**
     * Keyed by UserId, so its equals and hashCode decide whether a remembered directory is reused;
     * entries are added once and never removed.
     */
    private static final Map<UserId, File> sUserPermanentDirectories = new HashMap<>();
    private static final Map<UserId, File> sUserCacheDirectories = new HashMap<>();

    private static final String THUMB_SUFFIX = "_thumb";

    private FileUtils() {
    }

    /**
     * Uses binary units (1 KB = 1024 bytes) and picks the largest unit the size reaches: 500 gives
     * "500 Bytes" with any fraction dropped by the int cast, 1536 gives "1.5 KB", 5242880 gives
     * "5.0 MB"; the decimal separator follows the default locale.
     */
    public static String formatSize(float size) {
        if (size < KB) {
            return String.format(Locale.getDefault(), "%d Bytes", (int) size);
        }

        if (size < MB) {
            return String.format(Locale.getDefault(), "%.1f KB", size / KB);
        }
        if (size < GB) {
            return String.format(Locale.getDefault(), "%.1f MB", size / MB);
        }
        return String.format(Locale.getDefault(), "%.1f GB", size / GB);
    }

    public static File getOfflineFile(Context context, UserId internalUserId, String resKey, String ext) {
        return new File(FileUtils.getUserPermanentDirectory(context, internalUserId), resKey + "." + ext);
    }

    public static File getOfflineFile(Context context, UserId internalUserId, Cursor nodeCursor) {
        // Reads the key and display name from the cursor's current row, so the cursor must already
        // be positioned; with name "report.pdf" the extension is "pdf" and the result is
        // <resourceURI>.pdf in the permanent directory.
        String resKey = nodeCursor.getString(nodeCursor.getColumnIndex("resourceURI"));
        String name = nodeCursor.getString(nodeCursor.getColumnIndex("name"));
        String ext = FilenameUtils.getExtension(name);
        return FileUtils.getOfflineFile(context, internalUserId, resKey, ext);
    }

    public static File getCacheFile(Context context, UserId internalUserId, String resKey, String ext) {
        return new File(FileUtils.getUserCacheDirectory(context, internalUserId), resKey + "." + ext);
    }

    public static File getCacheUploadFile(Context context, UserId internalUserId, String resourceKey, String ext) {
        return new File(FileUtils.getUploadResourceCacheDirectory(context, internalUserId), resourceKey + "." + ext);
    }

    public static File getUserCacheDirectory(Context context, UserId internalUserId) {
        // The map lookup means the path is built and mkdirs is attempted only on the first request
        // for a user in this process; later calls return the same File without touching the disk.
        File result = sUserCacheDirectories.get(internalUserId);
        if (result == null) {
            result = new File(context.getExternalCacheDir() + "/" + internalUserId.getValue());
            createDirectoryIfNeeded(result);
            sUserCacheDirectories.put(internalUserId, result);
        }
        return result;
    }

    public static File getUserPermanentDirectory(Context context, UserId internalUserId) {
        // Same caching scheme as the cache directory, but rooted in getExternalFilesDir(null),
        // whose contents the system does not clear the way it may clear cache storage.
        File result = sUserPermanentDirectories.get(internalUserId);
        if (result == null) {
            result = new File(context.getExternalFilesDir(null) + "/" + internalUserId.getValue());
            createDirectoryIfNeeded(result);
            sUserPermanentDirectories.put(internalUserId, result);
        }
        return result;
    }

    public static File getUploadResourceCacheDirectory(Context context, UserId internalUserId) {
        // Not cached like the user directories, so the existence checks below run on every call.
        File uploadResourceCacheDirectory = new File(getUserCacheDirectory(context, internalUserId) + "/resourceUpload/");
        // A regular file at this path would make mkdir fail, so it is removed before the directory
        // is created.
        if(uploadResourceCacheDirectory.isFile()) {
            Timber.w("uploadResourceCacheDirectory is a file. That should never happen.");
            deleteIfExists(uploadResourceCacheDirectory);
        }
        // A single-level mkdir is enough because getUserCacheDirectory has already attempted to
        // create the parent; on failure the path is still returned after logging.
        if (!uploadResourceCacheDirectory.exists() && !uploadResourceCacheDirectory.mkdir()) {
            Timber.w("Failed to create directory: " + uploadResourceCacheDirectory);
        }
        return uploadResourceCacheDirectory;
    }

    public static File getResourceCacheDirectory(Context context, UserId internalUserId) {
        return new File(FileUtils.getUserPermanentDirectory(context, internalUserId) + "/resource/");
    }

    public static File getResourcePermanentDirectory(Context context, UserId internalUserId) {
        return new File(FileUtils.getUserCacheDirectory(context, internalUserId) + "/resource/");
    }

    /**
     * Reverses the resourceKey.ext naming: .../photo/abc123_thumb.jpg yields "photo/abc123", and
     * .../photo/abc123.jpg yields the same key.
     */
    public static String guessResourceKey(File offlineFile) {
        String type = offlineFile.getParentFile().getName();
        String id = FilenameUtils.getBaseName(offlineFile.getName());
        // replace removes every occurrence of "_thumb" in the base name, not only the trailing
        // one.
        if(id.endsWith(THUMB_SUFFIX)) {
            id = id.replace(THUMB_SUFFIX, "");
        }
        return type + "/" + id;
    }

    public static File createUniqueFile(File directory, String filename) throws IOException {
        // Returns a path that did not exist when checked; the file itself is not created.
        File uniqueFile = new File(directory, filename);
        //If file doesn't exists we don't have to generate an unique filename
        if(!uniqueFile.exists()) {
            return uniqueFile;
        }

        //Generate new unique filename
        String newFilename;
        // A '%' in the name is doubled so that only the counter is read as a format specifier.
        String escapedFilename = filename.replace("%", "%%");
        // Splitting at the last dot keeps only the final extension: "archive.tar.gz" becomes
        // "archive.tar-%d.gz", and a name without a dot such as "README" becomes "README-%d".
        int i = escapedFilename.lastIndexOf('.');
        if (i != -1) { // Do we have a '.'?
            //Split filename and file ending
            String filenameWithoutExtension = escapedFilename.substring(0, i);
            String suffix = escapedFilename.substring(i);

            //Generate a new filename in the following scheme: filename-%d.suffix
            newFilename = filenameWithoutExtension + "-%d" + suffix;
        } else {
            //No file ending, Generate a new filename in the following scheme: filename-%d
            newFilename = escapedFilename + "-%d";
        }

        // Numbering starts at 2, so "report.pdf" is followed by "report-2.pdf", then
        // "report-3.pdf"; only if every counter below Integer.MAX_VALUE is taken does the
        // IOException below fire.
        for(int counter = 2; counter < Integer.MAX_VALUE; counter++) {
            uniqueFile = new File(directory, String.format(newFilename, counter));
            if(!uniqueFile.exists()) {
                return uniqueFile;
            }
        }

        //All numbered candidates are taken
        throw new IOException("Can't find uniqueFile for: " + directory + "  and  " + filename);
    }

    public static void deleteCachedFiles(Context context, UserId internalUserId, String resourceKey, String ext) {
        File resourceFile = getCacheFile(context, internalUserId, resourceKey, ext);
        // The thumbnail shares the key with "_thumb" appended before the extension, the same form
        // guessResourceKey strips.
        File resourceFileThumb = getCacheFile(context, internalUserId, resourceKey + THUMB_SUFFIX, ext);

        deleteIfExists(resourceFile);
        deleteIfExists(resourceFileThumb);
    }

    public static void deleteTempUploadFile(Context context, UserId internalUserId, File sourceFile) {
        // getParent returns null for a bare file name, which the null check below treats as not
        // being an upload copy.
        String sourceFilePath = sourceFile.getParent();
        //Source file is in the resource upload directory -> delete
        if (sourceFilePath != null
                && sourceFilePath.startsWith(getUploadResourceCacheDirectory(context, internalUserId).getAbsolutePath())) {
            deleteIfExists(sourceFile);
        }
    }

    public static void deleteTempUploadFile(Context context, UserId internalUserId, Uri uri) {
        // Only file: URIs map to a local path; content: and other schemes are left untouched.
        if ("file".equals(uri.getScheme())) {
            File sourceFile = new File(uri.getPath());
            FileUtils.deleteTempUploadFile(context, internalUserId, sourceFile);
        }
    }

    public static void deleteIfExists(File file) {
        // Null and missing files are ignored, and a failed delete is only logged, so callers never
        // see an error.
        if (file != null && file.exists()) {
            if (!file.delete()) {
                Timber.e("Failed to delete file: " + file);
            }
        }
    }

    public static void createDirectoryIfNeeded(File directory) {
        // mkdirs also creates missing parents; failure is only logged, so callers may receive a
        // directory that does not exist.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Timber.e("Creation of directory failed: " + directory);
            }
        }
    }

}
