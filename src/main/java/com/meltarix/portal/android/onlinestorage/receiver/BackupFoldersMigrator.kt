/*
 * Runs a one-time rewrite of stored backup folder paths on Android Q and later, only while some
 * stored path is still absolute. The outer class loads every stored folder, asks Migrator for each
 * bucket's MediaStore relative path, and sorts the folders into rebuilt and unresolved lists. The
 * database is written only after the loop: unresolved folders are deleted, then rebuilt ones are
 * updated. Migrator holds the version check and the MediaStore lookups.
 */
package com.meltarix.portal.android.onlinestorage.receiver

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreColumns
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper
import java.io.File

/**
 * Replaces absolute backup folder paths stored in [SyncDatabaseHelper] with the MediaStore relative paths
 * of their buckets. Folders whose bucket can no longer be found in MediaStore are deleted.
 */
class BackupFoldersMigrator(
    private val migrator: Migrator,
    private val syncDatabaseHelper: SyncDatabaseHelper
) {

    /**
     * Once migration is needed, every folder is processed, including folders whose path is already
     * relative. When no migration is needed, nothing is read or written here.
     */
    fun migrateStoredPathsIfNeeded() {
        if (migrator.isMigrationNeeded()) {
            val backupFolders = syncDatabaseHelper.queryAllFolders()
            val brokenBackupFolders: MutableList<BackupFolder> = mutableListOf()
            val healthyBackupFolders: MutableList<BackupFolder> = mutableListOf()
            for (folder in backupFolders) {
                val relativePath = migrator.getRelativePathForBucketId(folder.bucketId)
                if (relativePath == null) {
                    brokenBackupFolders.add(folder)
                } else {
                    // All fields but the path are copied from the stored folder, so enabled state,
                    // last IDs and size survive the rewrite.
                    val fixedBackupFolder = BackupFolder(
                        folder.bucketName,
                        folder.bucketId,
                        relativePath,
                        folder.lastPhotoId,
                        folder.lastVideoId,
                        folder.isEnabled,
                        folder.includeSubfolders(),
                        folder.sizeBytes
                    )
                    healthyBackupFolders.add(fixedBackupFolder)
                }
            }

            // Deleting before updating applies both batches only after every lookup is done, so a
            // lookup in progress never sees a half-migrated table.
            syncDatabaseHelper.deleteFolders(brokenBackupFolders)
            syncDatabaseHelper.updateFolders(healthyBackupFolders)
        }
    }

    class Migrator(private val contentResolver: ContentResolver, private val syncDatabaseHelper: SyncDatabaseHelper) {

        fun isMigrationNeeded(): Boolean {
            // The SDK check comes first, so below Q the folders table is never read.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && doesFoldersTableContainsAbsolutePaths()
        }

        fun doesFoldersTableContainsAbsolutePaths(): Boolean {
            val folders = syncDatabaseHelper.queryAllFolders()
            // A null path counts as empty and so is not absolute; for example
            // "/storage/emulated/0/DCIM" matches, while "DCIM/Camera/" does not.
            return folders.filter { (it.path ?: "").startsWith(File.separatorChar) }.any()
        }

        fun getRelativePathForBucketId(bucketId: Long): String? {
            val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Images are searched first and videos only when that finds nothing, so a bucket found
            // in both uses the image row's path.
            var relativePath = getRelativePathForBucketId(imagesUri, bucketId)
            if (relativePath == null) {
                val videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                relativePath = getRelativePathForBucketId(videosUri, bucketId)
            }
            return relativePath
        }

        private fun getRelativePathForBucketId(uri: Uri, bucketId: Long): String? {
            val bucketIdColumn = MediaStoreColumns.BUCKET_ID
            val selection = "$bucketIdColumn = ?"
            val selectionArgs = arrayOf(bucketId.toString())
            // The query asks for at most one row matching the bucket ID; a null cursor falls
            // through to return null.
            contentResolver.query(
                uri,
                arrayOf(MediaStoreColumns.RELATIVE_OR_ABSOLUTE_PATH),
                Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                },
                null
            )?.use { cursor ->
                val columnName = MediaStore.MediaColumns.RELATIVE_PATH
                val columnIndex = cursor.getColumnIndex(columnName)
                // The first non-null value in the column is returned; no rows, or only null
                // values, give null.
                while (cursor.moveToNext()) {
                    if (cursor.getString(columnIndex) != null) {
                        return cursor.getString(columnIndex)
                    }
                }
            }
            return null
        }
    }
}
