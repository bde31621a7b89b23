/*
 * Tests the transfer database through the Robolectric application context. The helper is built
 * with a BackupFoldersTable, whose migrator needs a BackupFolderSizeHelper. The first test writes
 * a folder through toContentValues and reads it back through the cursor constructor. It then
 * checks that the two queue tables exist. The second test upgrades an in-memory Folders table
 * directly, without the helper's file. The third checks that deleting the file leaves an empty
 * database on the next open.
 */
package com.meltarix.portal.android.onlinestorage.transfer.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The transfer database holds the backup folders and the upload and download queues in one file. */
@RunWith(RobolectricTestRunner::class)
class TransferDatabaseHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The helper opens its file lazily, on the first writableDatabase access in each test.
     */
    private val helper = TransferDatabaseHelper(context, BackupFoldersTable(BackupFolderSizeMigrator(BackupFolderSizeHelper(context))))

    @Test
    fun backupFoldersRoundTripThroughTheirColumns() {
        val folder = BackupFolder("Camera", 42L, "/DCIM/Camera", 7L, 9L, true, false, 1024L)
        val db = helper.writableDatabase
        db.insertOrThrow(BackupFoldersTable.TABLE_NAME, null, folder.toContentValues())

        db.query(BackupFoldersTable.TABLE_NAME, null, null, null, null, null, null).use { cursor ->
            assertTrue(cursor.moveToFirst())
            // Passes only if every value toContentValues writes comes back through the cursor
            // constructor into an equal folder.
            assertEquals(folder, BackupFolder(cursor))
        }
        // A missing table makes rawQuery throw, failing the test. An existing one always yields
        // the single count row.
        listOf("upload_queue", "download_queue").forEach { table ->
            db.rawQuery("SELECT count(*) FROM $table", null).use { assertTrue(it.moveToFirst()) }
        }
    }

    @Test
    fun upgradeFromVersionTwoAddsTheSubfoldersAndSizeColumns() {
        // Passing null creates an in-memory database, separate from the helper's file.
        val db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE Folders (id BIGINTEGER UNIQUE, name TEXT NOT NULL, path TEXT, " +
                "last_photo_id BIGINTEGER NOT NULL, last_video_id BIGINTEGER NOT NULL, is_enabled BOOLEAN)",
        )

        // upgradeTable is called directly with old version 2 and new version 6, as if the helper
        // were upgrading across those versions.
        BackupFoldersTable(BackupFolderSizeMigrator(BackupFolderSizeHelper(context))).upgradeTable(db, 2, 6)

        val columns = db.rawQuery("PRAGMA table_info(Folders)", null).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(cursor.getColumnIndexOrThrow("name"))) }
        }
        // On failure, the message lists the columns actually present.
        assertTrue(columns.toString(), columns.containsAll(listOf("include_subfolders", "size_bytes")))
    }

    @Test
    fun deletingTheFileStartsAnEmptyDatabase() {
        helper.writableDatabase.insertOrThrow(
            BackupFoldersTable.TABLE_NAME, null, BackupFolder("A", 1L, null, 0L, 0L, false, false, 0L).toContentValues(),
        )
        // The next writableDatabase access recreates the file and its tables. A query on a table
        // that was not recreated would throw instead of counting.
        helper.deleteDatabaseFile()

        helper.writableDatabase.rawQuery("SELECT count(*) FROM ${BackupFoldersTable.TABLE_NAME}", null).use {
            // count(*) always returns one row, so moveToFirst's result needs no check.
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
