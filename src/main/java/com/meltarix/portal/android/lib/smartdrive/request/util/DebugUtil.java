/*
 * Copies an account's database file into the public Downloads directory, naming the copy from a
 * caller prefix, the database's base name and the current minute, and makes the copy readable by
 * all users. A copy failure is logged and swallowed, so callers never see an exception.
 */
package com.meltarix.portal.android.lib.smartdrive.request.util;

import android.content.Context;
import android.os.Environment;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.RestFSDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class DebugUtil {

    private DebugUtil() {}

    public static void dumpDBToSDCard(Context context, String logPrefix, AccountId accountId) {
        File dbFile = context.getDatabasePath(RestFSDatabaseHelper.getDatabaseName(accountId));
        // Export dir: ${ExternalStorage}/Download
        // dump names look like this: <prefix>_<db base name>_<yyyy-MM-dd_HHmm>.<db extension>
        String dumpTime = new SimpleDateFormat("yyyy-MM-dd_HHmm", Locale.getDefault()).format(new Date());
        // With prefix "Sync" and database "account.db", the copy is named
        // "Sync_account_<time>.db". Two dumps with the same prefix in the same minute get the same
        // name, and copyFile overwrites the earlier one.
        String fileName = logPrefix + "_" + FilenameUtils.getBaseName(dbFile.getName()) + "_" + dumpTime + "."
            + FilenameUtils.getExtension(dbFile.getName());
        File dumpFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName);
        try {
            FileUtils.copyFile(dbFile, dumpFile);
            // Passing false as the second argument grants read permission to every user, not only
            // the owner.
            dumpFile.setReadable(true, false);
            Timber.e(logPrefix + "Dumped DB to " + dumpFile);
        } catch (IOException e) {
            Timber.e(e, "%sCould not copy DB File to SD Card", logPrefix);
        }
    }
}
