/*
 * Moves the Room schema from version 30 to 31 by creating the account table and a unique index on
 * its uid column.
 */
package com.meltarix.portal.android.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal const val ACCOUNT_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS `account` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `brand` INTEGER NOT NULL, `description` TEXT NOT NULL, `pgpenabled` INTEGER NOT NULL, `pgppossible` INTEGER NOT NULL, `pgpkeysync` INTEGER NOT NULL)"
internal const val ACCOUNT_INDEX_CREATE = "CREATE UNIQUE INDEX IF NOT EXISTS `index_account_uid` ON `account` (`uid`)"

/**
 * Adds the account table.
 */
class MailDatabase_AutoMigration_30_31_Impl : Migration(30, 31) {
    /**
     * Both statements use IF NOT EXISTS, so an existing table or index is left as it is; the table
     * is created before the index that refers to it.
     */
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(ACCOUNT_TABLE_CREATE)
        connection.execSQL(ACCOUNT_INDEX_CREATE)
    }
}
