/*
 * Keeps the stored list of media backup folders in step with the image and video buckets that
 * MediaStore reports. A sync reads the distinct bucket ids of both external content URIs, deletes
 * stored folders whose bucket is gone, and turns the ids not yet stored into BackupFolder records
 * by querying one row per bucket and deriving a parent path from it. On the first sync,
 * camera-like folders are enabled together with their subfolders; on later syncs, new folders that
 * are not covered by a stored subfolder-including folder trigger a notification. Folder sizes come
 * from BackupFolderSizeHelper before records are inserted or updated.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

public class BackupFolderHelperTools {

    /**
     * Captures the last non-empty path segment, e.g. "/storage/emulated/0/DCIM/Camera/" becomes
     * "Camera": the greedy prefix backtracks from the trailing slash to "/Camera" and the final
     * ".*" eats the "/"; a string that does not match is returned unchanged by replaceFirst.
     */
    public static final String REGEX_SPLIT_USING_LAST_PATH_SEGMENT = ".*/([^/?]+).*";

    private final SyncDatabaseHelper syncDatabaseHelper;
    private final BackupNotificationManager backupNotificationManager;
    private final AndroidPermissions androidPermissions;
    private final CameraFolderDetector cameraFolderDetector;
    private final MediaStoreHelper mediaStoreHelper;
    private final BackupFolderSizeHelper backupFolderSizeHelper;
    /**
     * Used only to reach the ContentResolver for MediaStore queries.
     */
    private final Context context;

    public BackupFolderHelperTools(
            Context context,
            SyncDatabaseHelper syncDatabaseHelper,
            BackupNotificationManager backupNotificationManager,
            AndroidPermissions androidPermissions,
            CameraFolderDetector cameraFolderDetector,
            MediaStoreHelper mediaStoreHelper,
            BackupFolderSizeHelper backupFolderSizeHelper) {

        this.context = context;
        this.syncDatabaseHelper = syncDatabaseHelper;
        this.backupNotificationManager = backupNotificationManager;
        this.androidPermissions = androidPermissions;
        this.cameraFolderDetector = cameraFolderDetector;
        this.mediaStoreHelper = mediaStoreHelper;
        this.backupFolderSizeHelper = backupFolderSizeHelper;
    }

    /**
     * Does nothing without read permission. The order matters: removeStaleBackupFolders removes
     * already stored ids from osBucketIds, so storeNewBackupFolders sees only new ids, while the
     * pre-deletion snapshot of stored folders decides whether this counts as the first sync.
     */
    public void syncBackupFolders() {
        if (androidPermissions.isReadPermissionGranted()) {
            Set<Long> osBucketIds = getOsBucketIds();
            List<BackupFolder> alreadyStoredBackUpFolders = syncDatabaseHelper.queryAllFolders();

            removeStaleBackupFolders(osBucketIds, alreadyStoredBackUpFolders);
            storeNewBackupFolders(osBucketIds, alreadyStoredBackUpFolders);
        }
    }

    public int getNumberOfFoldersEnabledForBackup() {
        return syncDatabaseHelper.countEnabledBackupFolders();
    }

    public int getTotalNumberOfFolders() {
        return syncDatabaseHelper.countAllBackupFolders();
    }

    /**
     * Builds the folder from MediaStore rather than the database, so a bucket with no media row
     * that has a path yields an empty list and nothing is stored; when images and videos both
     * produce entries, which one is first follows HashSet order.
     */
    public void enableBackUpFolder(long bucketId) {
        Set<Long> buckedIds = new HashSet<>();
        buckedIds.add(bucketId);
        List<BackupFolder> folderToEnable = createBackupFolders(buckedIds);
        if (!folderToEnable.isEmpty()) {
            //only takes first item
            BackupFolder folder = folderToEnable.get(0);
            if (folder != null) {
                folder.setEnabled(true);
                syncDatabaseHelper.insertFolder(folder);
            }
        }

    }

    /**
     * Flags every stored camera-like folder and writes the whole list back before syncing, so the
     * sync afterwards takes the non-initial branch whenever any folder was stored.
     */
    public void enableCameraBackupFolder() {
        List<BackupFolder> backupFolders = syncDatabaseHelper.queryAllFolders();
        for (BackupFolder folder : backupFolders) {
            if (cameraFolderDetector.isPossibleCameraFolder(folder.getPath())) {
                folder.setEnabled(true);
                folder.setIncludeSubfolders(true);
            }
        }
        syncDatabaseHelper.insertFolders(backupFolders);
        syncBackupFolders();
    }

    private void showNotificationForBackupFolders(List<BackupFolder> newBackupFolders) {
        for (BackupFolder newBackupFolder : newBackupFolders) {
            backupNotificationManager.showNewFolderNotification(newBackupFolder);
        }
    }

    /**
     * Candidates equal to, or below, a stored folder that includes subfolders are dropped, because
     * that folder already covers them.
     */
    public List<BackupFolder> newBackupFoldersWithSubfolders(List<BackupFolder> allBackupFolders) {
        List<BackupFolder> folderList = syncDatabaseHelper.querySubfolderIncludedFolders();
        List<BackupFolder> newBackupFolders = extractNonSubfolderBackupFolders(allBackupFolders, folderList);

        Timber.d("new Folders found: %s", newBackupFolders);
        return newBackupFolders;
    }

    /**
     * Mutates the given folders: camera-like ones are enabled with subfolders and placed first,
     * followed by the other candidates not under any camera folder. With no camera folder at all,
     * the same input list is returned with every folder still disabled.
     */
    public List<BackupFolder> potentialBackupFolders(List<BackupFolder> potentialBackupFolders) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("potentialBackupFolders", "autobackup",
                Collections.singletonMap("possibleBackupFolders",
                        String.valueOf(potentialBackupFolders.size()))));
        List<BackupFolder> enabledFolders = new ArrayList<>();
        List<BackupFolder> initialFolders = new ArrayList<>();
        for (BackupFolder backupFolder : potentialBackupFolders) {
            if (cameraFolderDetector.isPossibleCameraFolder(backupFolder.getPath())) {
                backupFolder.setEnabled(true);
                backupFolder.setIncludeSubfolders(true);
                enabledFolders.add(backupFolder);
                initialFolders.add(backupFolder);
            }
        }
        initialFolders.addAll(extractNonSubfolderBackupFolders(potentialBackupFolders, enabledFolders));
        return initialFolders;
    }

    /**
     * When the covering list is empty, the input list instance itself is returned, not a copy.
     * Otherwise a candidate is kept only if it is not already kept, does not have a covering
     * folder's path and is not a path prefix match of one.
     */
    private List<BackupFolder> extractNonSubfolderBackupFolders(
            List<BackupFolder> initialFolders,
            List<BackupFolder> subfoldersIncludedFolders) {

        List<BackupFolder> newFolders = initialFolders;
        if (!subfoldersIncludedFolders.isEmpty()) {
            newFolders = new ArrayList<>();
            for (BackupFolder potentialFolder : initialFolders) {
                boolean skip = false;
                for (BackupFolder folder : subfoldersIncludedFolders) {
                    // The duplicate check sits in the inner loop, so it only runs because the
                    // covering list is known to be non-empty here.
                    if (newFolders.contains(potentialFolder) ||
                            StringUtils.areEqual(potentialFolder.getPath(), folder.getPath()) ||
                            isChildFolder(potentialFolder, folder)) {
                        skip = true;
                        break;
                    }
                }
                if (!skip) {
                    newFolders.add(potentialFolder);
                }
            }
        }
        return newFolders;
    }

    /**
     * A plain string prefix test; for paths built by getParentPathOfMedia, which end in a
     * separator, "/DCIM/Cam/" is not a prefix of "/DCIM/Camera/", so sibling folders with shared
     * name prefixes are not confused.
     */
    private boolean isChildFolder(BackupFolder potentialChild, BackupFolder parentFolder) {
        return potentialChild.getPath() != null && parentFolder.getPath() != null &&
                potentialChild.getPath().startsWith(parentFolder.getPath());
    }

    /**
     * Each id is looked up in images, then videos; the HashSet merges entries that BackupFolder
     * treats as equal, and the returned list follows set order, not the order of bucketIds.
     */
    public List<BackupFolder> createBackupFolders(Set<Long> bucketIds) {
        Set<BackupFolder> backupFolders = new HashSet<>();
        List<String> bucketIdsString = toStringList(bucketIds);
        if (!bucketIds.isEmpty()) {
            getBackupFoldersWithIdFrom(bucketIdsString, backupFolders, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getBackupFoldersWithIdFrom(bucketIdsString, backupFolders, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        return new ArrayList<>(backupFolders);
    }

    /**
     * Returns a mutable set because syncBackupFolders passes it on to be shrunk by
     * removeStaleBackupFolders.
     */
    public Set<Long> getOsBucketIds() {
        HashSet<Long> bucketIds = new HashSet<>();
        fillBucketIdsForUri(bucketIds, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fillBucketIdsForUri(bucketIds, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        return bucketIds;
    }

    /**
     * Example: OS ids {1, 2, 3} and stored folders with ids {2, 4}: folder 4 is deleted and the
     * caller's set becomes {1, 3}. An empty stored list leaves the set untouched.
     */
    private void removeStaleBackupFolders(Set<Long> osBucketIds, List<BackupFolder> alreadyStoredBackUpFolders) {
        if (!alreadyStoredBackUpFolders.isEmpty()) {
            List<BackupFolder> folderList = new ArrayList<>();
            for (BackupFolder alreadyStoredBackUpFolder : alreadyStoredBackUpFolders) {
                long currentBucketId = alreadyStoredBackUpFolder.getBucketId();
                if (osBucketIds.contains(currentBucketId)) {
                    osBucketIds.remove(currentBucketId);
                } else {
                    folderList.add(alreadyStoredBackUpFolder);
                }
            }

            syncDatabaseHelper.deleteFolders(folderList);
        }
    }

    /**
     * Sizes are computed only for the folders about to be inserted, and a bucket missing from the
     * size map is stored with 0 bytes.
     */
    private void storeNewBackupFolders(Set<Long> bucketIds, List<BackupFolder> alreadyStoredBackUpFolders) {
        if (!bucketIds.isEmpty()) {
            List<BackupFolder> allBackupFolders = createBackupFolders(bucketIds);
            List<BackupFolder> folderList;
            /*
                In case of initial sync (no folders stored yet) all potential camera folders are
                automatically enabled for backup.
                Otherwise only new folders that are not sub folders of folders set up for backup
                are stored and offered to the user via notification.
            */
            if (alreadyStoredBackUpFolders.isEmpty()) {
                folderList = potentialBackupFolders(allBackupFolders);
            } else {
                folderList = newBackupFoldersWithSubfolders(allBackupFolders);
                showNotificationForBackupFolders(folderList);
            }

            Set<Long> newFolderIds = folderList.stream()
                    .map(BackupFolder::getBucketId)
                    .collect(Collectors.toSet());

            Map<Long, Long> folderSizeMap = backupFolderSizeHelper.calculateBucketSizesFor(newFolderIds);

            for (BackupFolder newFolder: folderList) {
                Long size = folderSizeMap.get(newFolder.getBucketId());
                newFolder.setSizeBytes(size != null ? size : 0L);
            }

            syncDatabaseHelper.insertFolders(folderList);
        }
    }

    /**
     * Issues one query per bucket id, limited to a single row. From Android Q the limit goes
     * through QUERY_ARG_LIMIT in a Bundle; on older versions it relies on the "LIMIT" query
     * parameter appended to the URI. The cursor is closed after each id, even when the query
     * throws.
     */
    private void getBackupFoldersWithIdFrom(List<String> bucketIds, final Set<BackupFolder> backupFolders, final Uri uri) {

        Uri uriWithLimit = uri.buildUpon().appendQueryParameter("LIMIT", "1").build();
        String[] projection = {MediaStoreColumns.BUCKET_ID, MediaStoreColumns.BUCKET_DISPLAY_NAME, MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH};
        String selection = MediaStoreColumns.BUCKET_ID + " = ?";

        for (String bucketId : bucketIds) {
            Cursor cursor = null;
            try {
                String[] selectionArgs = {bucketId};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bundle queryArgs = new Bundle();
                    queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                    cursor = context.getContentResolver().query(uriWithLimit, projection, queryArgs, null);
                } else {
                    cursor = context.getContentResolver().query(uriWithLimit, projection, selection, selectionArgs, null);
                }
                if (cursor != null) {
                    int pathIndex = cursor.getColumnIndex(MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH);
                    while (cursor.moveToNext()) {
                        // Rows without a path are skipped because getParentPathOfMedia would fail
                        // on new File(null).
                        if(cursor.getString(pathIndex) != null) {
                            backupFolders.add(parseBackupFolder(cursor));
                        }
                    }
                }
            } finally {
                Io.closeQuietly(cursor);
            }

        }

    }

    private List<String> toStringList(Collection<Long> bucketIds) {
        ArrayList<String> list = new ArrayList<>(bucketIds.size());
        for (Long bucketId : bucketIds) {
            list.add(String.valueOf(bucketId));
        }

        return list;
    }

    /**
     * Creates a disabled folder with fixed defaults for the remaining constructor arguments; an
     * empty bucket name falls back to the last segment of the derived path.
     */
    private BackupFolder parseBackupFolder(Cursor cursor) {
        BetterCursor cursorWrapper = new BetterCursor(cursor);
        long bucketId = cursorWrapper.getLong(MediaStoreColumns.BUCKET_ID);
        String bucketName = cursorWrapper.getString(MediaStoreColumns.BUCKET_DISPLAY_NAME);
        String fullPath = cursorWrapper.getString(MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH);
        fullPath = getParentPathOfMedia(fullPath);
        if (StringUtils.isEmpty(bucketName)) {
            bucketName = getLastPathSegmentFromUrl(fullPath);
        }

        return new BackupFolder(bucketName, bucketId, fullPath, -1L, -1L, false, false, 0);
    }

    /**
     * isFile checks the real filesystem: an existing "/sdcard/DCIM/Camera/img.jpg" gives
     * "/sdcard/DCIM/Camera/", while "DCIM/Camera/" (no such file) gives "DCIM/Camera/", because
     * File drops the trailing separator before one is appended again.
     */
    private String getParentPathOfMedia(String mediaContainerOrSpecificMediaUrl) {
        File file = new File(mediaContainerOrSpecificMediaUrl);

        // The logic is as followed
        // (1) if URL is a File: take its parent directory
        // (2) if URL is NOT an existing file: handle as path
        // In both cases a trailing separator is appended.

        if (file.isFile()) { // (1)
            // try to locate the directory (by clipping the filename)
            return file.getParent() + File.separatorChar;
        }

        // (2) not a real file ~ blindly take it as valid path and append trailing '/'
        return file.getPath() + File.separatorChar;
    }

    private static String getLastPathSegmentFromUrl(final String url) {
        return url.replaceFirst(REGEX_SPLIT_USING_LAST_PATH_SEGMENT, "$1");
    }

    /**
     * Suppressed because getColumnIndex could return -1; BUCKET_ID is part of the projection, so
     * the column is present.
     */
    @SuppressLint("Range")
    private void fillBucketIdsForUri(HashSet<Long> currentBucketIds, Uri uri) {
        // The "distinct" parameter asks for each bucket id once; duplicates that still arrive
        // collapse in the HashSet.
        final Uri contentUri = uri.buildUpon().appendQueryParameter("distinct", "true").build();
        Cursor cursor = null;
        try {
            String[] selection = new String[]{MediaStoreColumns.BUCKET_ID};
            String selectionQuery = MediaStoreColumns.BUCKET_ID + " IS NOT NULL AND "
                    + MediaStoreColumns.BUCKET_DISPLAY_NAME + " IS NOT NULL AND "
                    + MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH + " NOT LIKE ?";
            String[] args = new String[1];
            args[0] = mediaStoreHelper.getCloudDownloadDirectoryPath() + "%";

            cursor = context.getContentResolver().query(contentUri, selection, selectionQuery, args, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    currentBucketIds.add(cursor.getLong(cursor.getColumnIndex(MediaStoreColumns.BUCKET_ID)));
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Uses the overload of calculateBucketSizesFor that takes no ids, then writes the new sizes
     * with updateFolders; stored folders absent from the map get 0 bytes.
     */
    public void updateAllFolderSizes() {
        List<BackupFolder> folders = syncDatabaseHelper.queryAllFolders();

        Map<Long, Long> folderSizeMap = backupFolderSizeHelper.calculateBucketSizesFor();

        for (BackupFolder folder : folders) {
            Long size = folderSizeMap.get(folder.getBucketId());
            folder.setSizeBytes(size != null ? size : 0L);
        }

        syncDatabaseHelper.updateFolders(folders);
    }

}
