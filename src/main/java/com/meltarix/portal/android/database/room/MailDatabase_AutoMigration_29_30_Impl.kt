/*
 * Adds a nullable text mail_sender_id column to mail and leaves existing rows NULL. The extended
 * view is dropped before the change and recreated after it, so its definition is rebuilt over the
 * altered table.
 */
package com.meltarix.portal.android.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MailDatabase_AutoMigration_29_30_Impl : Migration(29, 30) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW $MAIL_EXTENDED_VIEW_NAME")

        connection.execSQL("ALTER TABLE `mail` ADD COLUMN `mail_sender_id` TEXT DEFAULT NULL")

        connection.execSQL("CREATE VIEW `$MAIL_EXTENDED_VIEW_NAME` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId")

    }

}
