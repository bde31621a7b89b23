/*
 * Adds a nullable contentTrusted column to mail, so existing rows read NULL. The extended view is
 * dropped first and recreated last so that it is rebuilt over the altered mail table; the drop
 * fails if the view does not exist.
 */
package com.meltarix.portal.android.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class MailDatabase_AutoMigration_25_26_Impl : Migration(25, 26) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW ${MAIL_EXTENDED_VIEW_NAME}");

        connection.execSQL("ALTER TABLE `mail` ADD COLUMN `contentTrusted` INTEGER DEFAULT NULL");

        connection.execSQL("CREATE VIEW `${MAIL_EXTENDED_VIEW_NAME}` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId");

    }
}
