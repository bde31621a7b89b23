/*
 * Names the database file, tables and views, and declares the Room database at schema version 31,
 * which hands out one DAO per data area. The migration classes build their SQL from these name
 * constants, so each constant must match the name already stored in installed databases; changing
 * a constant renames nothing on disk. Room moves databases from version 25 upward through the
 * listed automatic migrations, one version step at a time.
 */
package com.meltarix.portal.android.database.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.meltarix.portal.android.database.room.dao.AccountDao
import com.meltarix.portal.android.database.room.dao.AttachmentDao
import com.meltarix.portal.android.database.room.dao.FolderDao
import com.meltarix.portal.android.database.room.dao.MailDao
import com.meltarix.portal.android.database.room.dao.MailSearchDao
import com.meltarix.portal.android.database.room.dao.MailVirtualFolderXRefDao
import com.meltarix.portal.android.database.room.dao.RawDao
import com.meltarix.portal.android.database.room.dao.SchemaOrgMailIdDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogDiscountOfferDao
import com.meltarix.portal.android.database.room.dao.TrustedDialogImageDao
import com.meltarix.portal.android.database.room.dao.VirtualFolderDao

internal const val DATABASE_NAME = "mail_room.db"
internal const val VIRTUAL_FOLDER_TABLE_NAME = "virtualFolders"
internal const val MAIL_VIRTUAL_FOLDER_XREF_TABLE_NAME = "mailVirtualFolderXRef"
internal const val FOLDER_TABLE_NAME = "folder"
internal const val MAIL_TABLE_NAME = "mail"
internal const val ATTACHMENT_TABLE_NAME = "attachment"
/**
 * View that joins each mail row to its folder's path, type and sync flag; each migration that
 * alters mail drops this view and recreates it.
 */
internal const val MAIL_EXTENDED_VIEW_NAME = "mail_extended_view"
internal const val MAIL_SEARCH_TABLE_NAME = "mailSearch"

/**
 * The mail Room database: folders, mails, attachments, virtual folders and their links.
 */
@Database(
    entities = [],
    version = 31,
    autoMigrations = [
        AutoMigration(from = 25, to = 26), AutoMigration(from = 26, to = 27), AutoMigration(from = 27, to = 28),
        AutoMigration(from = 28, to = 29), AutoMigration(from = 29, to = 30),
        AutoMigration(from = 30, to = 31),
    ],
)
/**
 * Room generates the implementation, and each abstract accessor returns the DAO for one group of
 * tables.
 */
abstract class MailDatabase : RoomDatabase() {
    abstract fun mailDao(): MailDao

    abstract fun mailSearchDao(): MailSearchDao

    abstract fun folderDao(): FolderDao

    abstract fun virtualFolderDao(): VirtualFolderDao

    abstract fun mailVirtualFolderXRefDao(): MailVirtualFolderXRefDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun rawDao(): RawDao

    abstract fun trustedDialogImageDao(): TrustedDialogImageDao

    abstract fun trustedDialogDiscountOfferDao(): TrustedDialogDiscountOfferDao

    abstract fun schemaOrgMailIdDao(): SchemaOrgMailIdDao

    abstract fun accountDao(): AccountDao
}
