/*
 * Finds photos and videos added to the device's media store since the last run and queues them for
 * upload to the auto-backup account. startMediaBackup drives everything: it checks that backup is
 * active and storage read permission is held, then walks each enabled BackupFolder and queries the
 * media store twice, once for images and once for videos. Each query asks only for rows whose _id
 * is above the folder's stored last id. The new highest ids are written back to the folders
 * through SyncDatabaseHelper, and any media collected is handed to the bulk upload enqueuer.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.Source;
import com.meltarix.portal.android.onlinestorage.transfer.service.BulkUploadEnqueuer;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MediaUploader {
    /**
     * Used as the resource of the crash breadcrumb and also passed as the target resource when the
     * bulk upload is enqueued.
     */
    private static final String AUTOBACKUP_RESOURCE_PLACEHOLDER = "autobackup";

    @Inject
    SyncDatabaseHelper syncDatabaseHelper;

    @Inject
    CancellableExecutor transferServiceExecutor;

    @Inject
    AutoUploadManager autoUploadManager;

    @Inject
    AndroidPermissions androidPermissions;

    @Inject
    OnlineStorageAccountManager accountManager;

    @Inject
    SingleEventStoragePermissionRevokedEventBus singleEventStoragePermissionRevokedEventBus;

    @Inject
    PhotoBackupAnalyticsHelper photoBackupAnalyticsHelper;

    /**
     * The injected fields below are null until this call fills them, so every method relies on the
     * application component being ready before construction.
     */
    public MediaUploader() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Returns without doing anything unless an auto-backup account exists and auto-upload is
     * enabled.
     */
    public void startMediaBackup(Context context) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("MediaUploader createBackupMedia", AUTOBACKUP_RESOURCE_PLACEHOLDER));

        if (isMediaBackupActive()) {

            List<Source> mediaToUpload = new ArrayList<>();
            // Without read permission, auto-upload is paused and the current permission state is
            // posted so listeners can react; no folder is scanned.
            if (!isReadPermissionGranted()) {
                autoUploadManager.pauseAutoUpload();
                singleEventStoragePermissionRevokedEventBus.post(androidPermissions.isReadPermissionGranted());
                return;
            }

            List<BackupFolder> folders = syncDatabaseHelper.queryEnabledFolders();

            // Both scans of a folder add to the same list, and each moves that folder's photo or
            // video id watermark forward.
            for (BackupFolder folder : folders) {
                findPhotosToBackup(context, mediaToUpload, folder);
                findVideosToBackup(context, mediaToUpload, folder);
            }
            // The new watermarks are saved before anything is enqueued, so these rows are not
            // picked up again on the next run.
            syncDatabaseHelper.updateFolders(folders);
            // An empty scan saves the folders but records no analytics event and starts no upload.
            if (!mediaToUpload.isEmpty()) {
                photoBackupAnalyticsHelper.trackRunningPhotoBackup();
                Timber.v("Uploading photos %s", mediaToUpload);

                startUploadService(context, mediaToUpload);
            }
        }
    }

    private void findPhotosToBackup(final Context context, final List<Source> mediaToUpload,
                                    final BackupFolder backupFolder) {
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = findMediaToBackup(context, backupFolder, uri, backupFolder.getLastPhotoId());
            // addMediaToUpload returns -1 when the cursor is null or has no rows, so max keeps the
            // watermark from moving back; e.g. stored 120 with rows 121 to 125 gives 125, and no
            // rows keeps 120.
            backupFolder.setLastPhotoId(Math.max(addMediaToUpload(cursor, mediaToUpload, 1, uri),
                backupFolder.getLastPhotoId()));
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    private void findVideosToBackup(final Context context, final List<Source> mediaToUpload,
                                    final BackupFolder backupFolder) {
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = findMediaToBackup(context, backupFolder, uri, backupFolder.getLastVideoId());
            // Same watermark rule as for photos, tracked separately because images and videos are
            // queried on different media store URIs.
            backupFolder.setLastVideoId(Math.max(addMediaToUpload(cursor, mediaToUpload, 0, uri),
                backupFolder.getLastVideoId()));
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * With subfolders included, the query matches on the path prefix; otherwise it matches the
     * folder's single bucket id.
     */
    private Cursor findMediaToBackup(Context context, final BackupFolder backupFolder, final Uri mediaUri,
                                     final long lastMediaId) {
        if (backupFolder.includeSubfolders()) {
            Timber.d("Retrieving media including the subfolders of %s", backupFolder.getPath());
            return retrieveCursorOfMediaInBucketIncludingSubfolders(context, mediaUri, backupFolder.getPath(), lastMediaId);
        }

        Timber.d("Retrieving media using bucket id %s", backupFolder.getPath());
        return retrieveCursorOfMediaInBucket(context, mediaUri, backupFolder.getBucketId(), lastMediaId);
    }

    @VisibleForTesting
    public void startUploadService(final Context context, final List<Source> mediaToUpload) {
        // With no auto-backup account the collected media is not enqueued at all.
        OnlineStorageAccount autobackupAccount = accountManager.getAutobackupAccount();
        if (autobackupAccount != null) {
            BulkUploadEnqueuer.Companion.startAsyncUpload(transferServiceExecutor, context,
                AUTOBACKUP_RESOURCE_PLACEHOLDER, mediaToUpload, true, autobackupAccount.getAccountId());
        }
    }

    @VisibleForTesting
    public long addMediaToUpload(Cursor cursor, List<Source> mediaToUpload, int filetype, Uri mediaStoreUri) {
        long uploadFromMillis = autoUploadManager.getUploadFromMillis();
        long maxId = -1;
        if (cursor != null) {
            BetterCursor betterCursor = new BetterCursor(cursor);
            // Rows arrive in ascending _id order, but the running max does not depend on that
            // order.
            while (cursor.moveToNext()) {
                final long mediaId = betterCursor.getLong("_id");
                maxId = Math.max(mediaId, maxId);

                final long date = getDate(betterCursor);
                // The cutoff is read once before the loop, while the option is checked again for
                // every row.
                if (autoUploadManager.isOnlyNewPhotosOptionEnabled() && date < uploadFromMillis) {
                    Timber.v("Skipping media %d taken: %s before the auto-upload activation date %s", mediaId, Instant.ofEpochMilli(date), Instant.ofEpochMilli(uploadFromMillis));
                    continue;
                }

                final String folderName = betterCursor.getString("bucket_display_name");
                final Uri uri = constructMediaFileUri(mediaStoreUri, mediaId);
                mediaToUpload.add(new Source.Automatic(uri, mediaId, date, filetype, folderName));
            }
        }
        return maxId;
    }

    private Uri constructMediaFileUri(Uri mediaStoreUri, long mediaId) {
        return ContentUris.withAppendedId(mediaStoreUri, mediaId);
    }

    /**
     * Tries DATE_TAKEN first, then date_added converted to millis, then the current time, so the
     * result is always positive.
     */
    private long getDate(final BetterCursor betterCursor) {
        long date = betterCursor.getLong(MediaStoreColumns.DATE_TAKEN);
        if (date <= 0) {
            date = convertSecondsToMillis(betterCursor.getLong("date_added"));
        }

        if (date <= 0) {
            date = System.currentTimeMillis();
        }
        return date;
    }

    public boolean isReadPermissionGranted() {
        return androidPermissions.isReadPermissionGranted();
    }

    public boolean isMediaBackupActive() {
        return accountManager.getAutobackupAccount() != null && autoUploadManager.isAutoUploadEnabled();
    }

    @Nullable
    public Cursor retrieveCursorOfMediaInBucket(final Context context, final Uri mediaUri, final Long bucket, final long lastMediaId) {
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(lastMediaId));
        selectionArgs.add(String.valueOf(bucket));

        String selection = "_id > ? AND bucket_id = ?";
        return getMediaInBucket(context, mediaUri, selection, selectionArgs);
    }

    @Nullable
    public Cursor retrieveCursorOfMediaInBucketIncludingSubfolders(final Context context, final Uri mediaUri, String path,
                                                                    final long lastMediaId) {
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(lastMediaId));
        // A trailing % makes LIKE a prefix match, so media in any folder below path is included as
        // well.
        selectionArgs.add(path + "%");

        String selection = "_id > ? AND " + MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH + " LIKE ?";
        return getMediaInBucket(context, mediaUri, selection, selectionArgs);
    }

    @Nullable
    private Cursor getMediaInBucket(final Context context, final Uri mediaUri, final String selection,
                                    final List<String> selectionArgs) {
        // The caller owns the returned cursor and must close it; it may be null. The array of size
        // two is exactly filled by both selection builders.
        return context.getContentResolver().query(mediaUri, getMediaProjection(), selection,
            selectionArgs.toArray(new String[2]), "_id ASC");
    }

    private String[] getMediaProjection() {
        return new String[] {
            "_id",
            MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH,
            MediaStoreColumns.DATE_TAKEN,
            "date_added",
            "mime_type",
            "bucket_display_name" };
    }

    /**
     * e.g. 1,700,000,000 seconds gives 1,700,000,000,000, which is below the limit and is
     * returned; a value already in millis, such as 1,700,000,000,000, would give 1.7e15, so it is
     * returned unchanged.
     */
    private long convertSecondsToMillis(final long date) {
        long millis = date * 1000L;
        // A result past about the year 3000 means the value was already in millis
        if (millis < 32503676401000L) {
            return millis;
        }
        return date;
    }
}
