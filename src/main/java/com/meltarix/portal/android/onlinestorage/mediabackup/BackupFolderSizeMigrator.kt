/*
 * Adds the size_bytes column to the Folders table and fills it from MediaStore.
 * initBackupFolderSizeBytes alters the table first and then computes sizes. Every bucket's byte
 * total is read in one query, and the Folders rows are loaded as BackupFolder objects. Each row
 * gets its bucket's total, and all rows are written back in one transaction. The ALTER must run
 * only once, because SQLite rejects adding a column that already exists.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * Migration helper which fills the added column size_bytes to Folders with values.
 */
class BackupFolderSizeMigrator (
        private val backupFolderSizeHelper: BackupFolderSizeHelper
) {

    fun initBackupFolderSizeBytes(db: SQLiteDatabase) {
        // DEFAULT 0 keeps any row that is not updated later at zero bytes.
        db.execSQL("ALTER TABLE " +
                "Folders" +
                " ADD COLUMN " +
                "size_bytes" +
                " BIGINTEGER " +
                "DEFAULT 0")
        initFolderSizes(db)
    }

    private fun initFolderSizes(db: SQLiteDatabase) {
        // An empty set means all buckets. A MediaStore failure yields an empty map, so every
        // folder gets 0.
        val folderSizes = backupFolderSizeHelper.calculateBucketSizesFor()
        val backupFolders = getBackupFolders(db)

        // For example, bucket 42 totalling 1,500 bytes gives its folder 1500, while a bucket
        // absent from the map gives 0.
        backupFolders.forEach { backupFolder ->
            backupFolder.sizeBytes = folderSizes[backupFolder.bucketId] ?: 0L
        }

        if (backupFolders.isEmpty()) {
            return
        }

        // If any update throws, endTransaction runs without setTransactionSuccessful and all size
        // writes roll back.
        db.beginTransaction()
        try {
            backupFolders.forEach { backupFolder ->
                val values = ContentValues().apply {
                    put("size_bytes", backupFolder.sizeBytes)
                }
                // The row is matched on its id column, which holds the bucket id.
                db.update("Folders",
                        values,
                        "id = ?",
                        arrayOf(backupFolder.bucketId.toString()))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun getBackupFolders(db: SQLiteDatabase): List<BackupFolder> {
        // A failed query returns an empty list, so the migration only adds the column.
        return runCatching {
            db.query(false, "Folders", null, null, null, null, null, "name COLLATE NOCASE", null).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) {
                        add(BackupFolder(cursor))
                    }
                }
            }
        }.getOrDefault(emptyList())
    }
}
