/*
 * Declares the Room database of drafts, their revisions and attachments, plus a view joining
 * drafts to revisions, at schema version 2, and MIGRATION_1_2 to bring version-1 files up to it.
 * DraftConverters handles column types, and the two DAO accessors give access to the queries.
 */
package com.meltarix.portal.android.mail.draftsync

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao
import com.meltarix.portal.android.mail.draftsync.entities.Draft
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.DraftRevisionView
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import com.meltarix.portal.android.mail.draftsync.entities.COLUMN_THUMBNAIL_URI
import com.meltarix.portal.android.mail.draftsync.entities.TABLE_DRAFT_ATTACHMENTS
import com.meltarix.portal.android.mail.draftsync.helper.DraftConverters

/**
 * Version 2 stores a thumbnail with each draft attachment.
 */
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // The new column is nullable TEXT, so existing attachment rows get null thumbnails and no
        // data is copied.
        connection.execSQL("ALTER TABLE `$TABLE_DRAFT_ATTACHMENTS` ADD COLUMN `$COLUMN_THUMBNAIL_URI` TEXT")
    }
}

/**
 * With exportSchema false, no schema file is written for migration checks.
 */
@Database(
    entities = [Draft::class, Revision::class, DraftAttachment::class],
    views = [DraftRevisionView::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(DraftConverters::class)
abstract class DraftDatabase : RoomDatabase() {
    abstract fun draftDao(): DraftDao

    abstract fun draftAttachmentDao(): DraftAttachmentDao
}
