/*
 * Adds a nullable text revision column to both the folder and virtualFolders tables, under a
 * different column name in each, and leaves existing rows NULL. The extended view is dropped
 * before the table changes and recreated after them, with the same definition.
 */
package com.meltarix.portal.android.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MailDatabase_AutoMigration_26_27_Impl : Migration(26, 27) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW ${MAIL_EXTENDED_VIEW_NAME}")

        connection.execSQL("ALTER TABLE `folder` ADD COLUMN `x_trinity_mail_box_revision` TEXT DEFAULT NULL")

        connection.execSQL("ALTER TABLE `virtualFolders` ADD COLUMN `xTrinityMailBoxRevision` TEXT DEFAULT NULL")

        connection.execSQL("CREATE VIEW `${MAIL_EXTENDED_VIEW_NAME}` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId")

    }
}
