package com.meltarix.portal.android.lib.debug;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * Contains debugging functions for DBs.
 */
public class DatabaseDebugUtil {

    /**
     * Static helpers only; no instances.
     */
    private DatabaseDebugUtil() {
        super();
    }

    /**
     * Copies all DB files from the internal storage to the external storage.
     *
     * @param context
     *            The android context.
     * @param issueTag
     *            Provide here some specific tag to identify the appropriate issue. Must not be
     *            null!
     * @return The count of dumped DBs. In case of errors look into logs for severe messages with
     *         the given issue tag.
     */
    public static int dumpAllDbsToSdCard(Context context, String issueTag) {
        // The minute-precision stamp is shared by every file in one dump, so all copies from a run
        // carry the same suffix.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd_HHmm", Locale.getDefault()).format(
                new Date());
        String downloadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/" + issueTag + "/";
        String[] dbNames = context.databaseList();
        int copiedDbCount = 0;
        for (String dbName : dbNames) {
            // Only files with a "db" extension are copied, in any letter case, so journal and
            // other side files are left out.
            if ("db".equalsIgnoreCase(FilenameUtils.getExtension(dbName))) {
                copyDbFileToDownloadDirectoryWithDatePrefix(context, issueTag, dateTime, dbName,
                        downloadPath);
                copiedDbCount++;
            }
        }
        // This counts the matching databases, not the successful copies.
        return copiedDbCount;
    }

    private static void copyDbFileToDownloadDirectoryWithDatePrefix(Context context, String issueTag,
                                                                    String dateTime,
                                                                    String dbName,
                                                                    String downloadPath) {
        File dbFile = context.getDatabasePath(dbName);
        // For "mail.db" at 2024-01-05 09:30 this gives "mail_2024-01-05_0930.db".
        String targetFileName = FilenameUtils.getBaseName(dbName)
                + "_" + dateTime
                + "." + FilenameUtils.getExtension(dbName);
        File targetFile = new File(downloadPath, targetFileName);
        try {
            FileUtils.copyFile(dbFile, targetFile);
            // Logged at error level so the dump location shows up even when lower log levels are
            // filtered out; issueTag is used as a plain prefix with no separator.
            Timber.e(issueTag + "Dumped DB to " + targetFile);
        } catch (IOException e) {
            // A failed copy is only logged; the caller still counts this database as dumped.
            Timber.e(e, "%sCould not copy DB File to SD Card", issueTag);
        }
    }
}
