/*
 * Moves the outbox database from version 3 to 4 by rebuilding the OutboxMail table. A new table is
 * created with the version-4 columns and the kept columns are copied into it. The old table is
 * then dropped and the new one renamed into its place. Any version-3 column not listed here is
 * discarded with the old table.
 */
package com.meltarix.portal.android.mail.outboxsync

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class OutboxDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    /**
     * The spec is constructed here directly, so no spec instance has to be supplied from outside.
     */
    private val callback: AutoMigrationSpec = OutboxDatabase.DeletePgpTypeMigration()

    override fun migrate(connection: SQLiteConnection) {
        // The column list must match the version-4 schema exactly, or validation fails when the
        // database opens.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_OutboxMail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `subject` TEXT, `sender` TEXT NOT NULL, `from` TEXT NOT NULL, `preview_text` TEXT, `to` TEXT, `cc` TEXT, `bcc` TEXT, `priority` INTEGER NOT NULL, `disposition_notification_requested` INTEGER NOT NULL, `bodyUri` TEXT NOT NULL, `sync_state` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `enhanced_status_message` TEXT, `forwarded_quoted_mailId` TEXT, `quoted_quoted_mailId` TEXT, `is_html` INTEGER NOT NULL, `uuid` TEXT NOT NULL)"
        )
        // Copies rows with their ids, so attachment rows keep pointing at the same mail ids.
        connection.execSQL(
            "INSERT INTO `_new_OutboxMail` (`id`,`account_id`,`subject`,`sender`,`from`,`preview_text`,`to`,`cc`,`bcc`,`priority`,`disposition_notification_requested`,`bodyUri`,`sync_state`,`creation_date`,`enhanced_status_message`,`forwarded_quoted_mailId`,`quoted_quoted_mailId`,`is_html`,`uuid`) SELECT `id`,`account_id`,`subject`,`sender`,`from`,`preview_text`,`to`,`cc`,`bcc`,`priority`,`disposition_notification_requested`,`bodyUri`,`sync_state`,`creation_date`,`enhanced_status_message`,`forwarded_quoted_mailId`,`quoted_quoted_mailId`,`is_html`,`uuid` FROM `OutboxMail`"
        )
        // The drop has to come after the copy, and the rename after the drop, because the name
        // OutboxMail is taken until then.
        connection.execSQL("DROP TABLE `OutboxMail`")
        connection.execSQL("ALTER TABLE `_new_OutboxMail` RENAME TO `OutboxMail`")
        // Runs the spec's post-migration hook once the new table is in place.
        callback.onPostMigrate(connection)
    }
}
