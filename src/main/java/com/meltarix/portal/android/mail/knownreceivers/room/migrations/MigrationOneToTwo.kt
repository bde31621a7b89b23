package com.meltarix.portal.android.mail.knownreceivers.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 1 was the plain SQLite "contacts" table of the same file; its rows move into the Room
 * table known_receivers, the show-images flag (bit 1 of flags) becoming its own column.
 */
class MigrationOneToTwo : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `known_receivers` (`known_receivers_id` INTEGER PRIMARY KEY AUTOINCREMENT, `known_receivers_email_address` TEXT NOT NULL, `known_receivers_display_name` TEXT, `known_receivers_contacted_count` INTEGER NOT NULL, `known_receivers_show_images` INTEGER NOT NULL)")
        db.execSQL("INSERT INTO `known_receivers` (`known_receivers_id`, `known_receivers_email_address`, `known_receivers_display_name`, `known_receivers_contacted_count`, `known_receivers_show_images`) SELECT `_id`, `data1`, `display_name`, `times_contacted`, `flags` & 1 FROM `contacts`")
        db.execSQL("DROP TABLE IF EXISTS `contacts`")
    }
}
