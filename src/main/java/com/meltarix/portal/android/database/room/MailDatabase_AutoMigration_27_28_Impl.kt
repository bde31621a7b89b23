/*
 * Adds groupIds to mail as non-null text. SQLite accepts an added NOT NULL column only with a
 * non-null default, so every existing row gets '[]'. The extended view is dropped before the
 * change and rebuilt after it.
 */
package com.meltarix.portal.android.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MailDatabase_AutoMigration_27_28_Impl : Migration(27, 28) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW ${MAIL_EXTENDED_VIEW_NAME}")

        connection.execSQL("ALTER TABLE `mail` ADD COLUMN `groupIds` TEXT NOT NULL DEFAULT '[]'")

        connection.execSQL("CREATE VIEW `${MAIL_EXTENDED_VIEW_NAME}` AS SELECT folder.path AS folderPath, folder.type AS folderType, folder.is_sync_enabled AS isSyncEnabled, mail.* FROM folder, mail WHERE  folder._id = folderId")

    }

}
