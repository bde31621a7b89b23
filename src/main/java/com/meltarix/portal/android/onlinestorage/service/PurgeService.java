/*
 * Runs as queued background work. For one account it lists the files in its permanent and cache
 * directories and queries the content provider for that account's file resources. Any local file
 * whose base name matches no resource is deleted. The number of files purged is logged.
 */
package com.meltarix.portal.android.onlinestorage.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.AndroidSafeJobIntentService;
import androidx.core.app.JobIntentService;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * Removes files in the resource permanent and cache directories that have no resource associated with them.
 */
public class PurgeService extends AndroidSafeJobIntentService {

    /**
     * onHandleWork reads the account from the enqueued intent under this key.
     */
    private static final String EXTRA_ACCOUNT_ID = "PurgeService.AccountId";

    public static void start(Context context, Intent intent) {
        Timber.d("enqueued some purge");
        // JobIntentService requires the same job ID every time work is enqueued for the same
        // service class, so every purge uses 456.
        JobIntentService.enqueueWork(context, PurgeService.class, 456, intent);
    }


    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Timber.d("purge has been started");
        final AccountId accountId = intent.getParcelableExtra(EXTRA_ACCOUNT_ID);
        // Builds the account's resource URI and appends "container/ALL", so the query covers
        // resources in every container of the account.
        Uri resourcesOfAccount = Contract.getURI(accountId).buildUpon().appendEncodedPath("container")
                .appendEncodedPath("ALL").build();

        int sum = 0;
        // The permanent directory is checked only against file resources marked keep_offline. With
        // offlineAvailable true, files stored under the deprecated offline name also count as in
        // use.
        sum += purgeUnusedFiles(FileUtils.getResourcePermanentDirectory(accountId), resourcesOfAccount,
                "resourceType =  '" + ResourceType.FILE.getValue() + "' AND keep_offline = 1", true);
        // The cache directory is checked against every file resource, kept offline or not.
        sum += purgeUnusedFiles(FileUtils.getResourceCacheDirectory(accountId), resourcesOfAccount,
                "resourceType =  '" + ResourceType.FILE.getValue() + "' ", false);
        if (sum == 0) {
            Timber.d("No File-Zombies found");
        } else {
            Timber.d("purged %d", sum);
        }
    }

    /**
     * Returns the number of files passed to deleteIfExists. It returns 0 when localFolder is not a
     * directory, when listFiles returns null, or when the query gives a null cursor.
     */
    public int purgeUnusedFiles(File localFolder, Uri resourcesOfAccount, String selection, boolean offlineAvailable) {
        int count = 0;
        if (localFolder.isDirectory()) {
            File[] files = localFolder.listFiles();
            if (files != null) {
                // The try-with-resources block closes the cursor even if deleting a file throws.
                try (Cursor cursor = getContentResolver().query(resourcesOfAccount, null, selection, null, null)) {
                    if (cursor != null) {
                        for (File file : findUnusedFiles(files, cursor, offlineAvailable)) {
                            SmartDriveFileUtils.deleteIfExists(file);
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Returns a collection of files that have been computed to not be associated with any {@link Resource}.
     */
    @VisibleForTesting
    public Collection<File> findUnusedFiles(File[] localFiles, Cursor cursor, boolean offlineAvailable) {

        // Files are keyed by base name, which is the name without folder or extension, so
        // "abc.jpg" is matched by a resource whose file name has the base "abc". If two local
        // files share a base name, only the last one listed stays in the map.
        Map<String, File> unusedFiles = new HashMap<>();

        for (File file : localFiles) {
            // Subdirectories are never collected, so they are never purged.
            if (!file.isDirectory()) {
                unusedFiles.put(FilenameUtils.getBaseName(file.toString()), file);
            }
        }

        // An empty cursor makes moveToFirst false and no entry is removed. For example, with local
        // files a.jpg and b.pdf and no resources, both files are returned as unused.
        if (cursor.moveToFirst()) {
            do {
                Resource cursorResource = new Resource(cursor);
                String fileName =
                        FilenameUtils.getBaseName(SmartDriveFileUtils.getFileName(cursorResource));
                unusedFiles.remove(fileName);
                if (offlineAvailable) {
                    // Offline copies may still be stored under the older naming scheme, so that
                    // name is also taken out of the unused set.
                    unusedFiles.remove(FilenameUtils
                            .getBaseName(SmartDriveFileUtils.getDeprecatedOfflineFileName(cursorResource)));
                }
            } while (cursor.moveToNext());
        }
        // The map's values view is returned directly.
        return unusedFiles.values();
    }
}
