/*
 * Builds per-account file locations under a base directory given by the caller, with separate
 * caches for offline (permanent) and cache directories. Each account's directory is
 * baseDirectory/<account value>. It is created on first request and then remembered, and the file
 * helpers append "<key>.<extension>" to it.
 */
package com.meltarix.portal.android.lib.smartdrive.request.util;

import android.database.Cursor;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class SmartDriveFileUtils {

    /**
     * Keyed by account only, so the first baseDirectory seen for an account wins. Later calls with
     * a different base get the cached directory back.
     */
    private static final Map<AccountId, File> sUserPermanentDirectories = new HashMap<>();
    private static final Map<AccountId, File> sUserCacheDirectories = new HashMap<>();

    private SmartDriveFileUtils() {
    }

    public static File getOfflineFile(final File baseDirectory, final AccountId accountId, final String resourceKey,
            final String extension) {
        return new File(getUserPermanentDirectory(baseDirectory, accountId), resourceKey + "." + extension);
    }

    public static File getOfflineFile(final File baseDirectory, final AccountId accountId, Cursor cursor) {
        // Reads the "resourceURI" and "name" columns, so a row with resourceURI "r1" and name
        // "photo.jpg" maps to "r1.jpg". A name without an extension yields an empty extension and
        // a file name ending in ".".
        return getOfflineFile(baseDirectory, accountId, cursor.getString(cursor.getColumnIndex(
                "resourceURI")),
                FilenameUtils.getExtension(cursor.getString(cursor.getColumnIndex(
                        "name"))));
    }

    public static File getCacheFile(final File baseDirectory, final AccountId accountId, final String uuid,
            final String extension) {
        return new File(getUserCacheDirectory(baseDirectory, accountId), uuid + "." + extension);
    }

    public static File getUserCacheDirectory(final File baseDirectory, final AccountId accountId) {
        File userCacheDirectory = sUserCacheDirectories.get(accountId);
        if (userCacheDirectory == null) {
            userCacheDirectory = new File(baseDirectory + "/" + accountId.getValue());
            // A failed mkdirs is only logged. The directory is still cached and returned, so
            // callers must cope with it not existing.
            createDirectoryIfNeeded(userCacheDirectory);
            sUserCacheDirectories.put(accountId, userCacheDirectory);
        }
        return userCacheDirectory;
    }

    public static File getUserPermanentDirectory(final File baseDirectory, final AccountId accountId) {
        File userPermDirectory = sUserPermanentDirectories.get(accountId);
        if (userPermDirectory == null) {
            userPermDirectory = new File(baseDirectory + "/" + accountId.getValue());
            createDirectoryIfNeeded(userPermDirectory);
            sUserPermanentDirectories.put(accountId, userPermDirectory);
        }
        return userPermDirectory;
    }

    /**
     * Null or absent files are ignored, and a failed delete is logged rather than reported to the
     * caller.
     */
    public static void deleteIfExists(final File file) {
        if (file != null) {
            if (file.exists()) {
                if (!file.delete()) {
                    Timber.e("Failed to delete file: %s", file);
                }
            }
        }
    }

    public static void createDirectoryIfNeeded(File directory) {
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Timber.e("Creation of directory failed: %s", directory);
            }
        }
    }

}
