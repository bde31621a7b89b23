/*
 * Moves the Identity table from schema version 1 to 2 by rebuilding it without the isPgpEnabled
 * column. The rebuild creates a new table, copies the rows, drops the old table and renames the
 * new one.
 */
package com.meltarix.portal.android.mail.compose.identities

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class IdentityDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {

    private val callback: AutoMigrationSpec =
        IdentityDatabase.DeletePgpEnabledMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_Identity` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`accountId` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                "`email` TEXT NOT NULL, `isDefaultSender` INTEGER NOT NULL, " +
                "`isDefaultReceiver` INTEGER NOT NULL, `type` TEXT NOT NULL, " +
                "`uri` TEXT NOT NULL, `entryDate` TEXT NOT NULL, " +
                "`isDeletable` INTEGER NOT NULL, `signature` TEXT)",
        )
        // Copies every row with its id, so existing keys stay the same; isPgpEnabled is absent
        // from both lists and is lost with the old table.
        connection.execSQL(
            "INSERT INTO `_new_Identity` (`id`,`accountId`,`name`," +
                "`email`,`isDefaultSender`,`isDefaultReceiver`,`type`,`uri`," +
                "`entryDate`,`isDeletable`,`signature`) SELECT `id`,`accountId`," +
                "`name`,`email`,`isDefaultSender`,`isDefaultReceiver`,`type`,`uri`," +
                "`entryDate`,`isDeletable`,`signature` FROM `Identity`",
        )
        // The old table must be gone before the rename, since the name Identity is still taken
        // until then.
        connection.execSQL("DROP TABLE `Identity`")
        connection.execSQL("ALTER TABLE `_new_Identity` RENAME TO `Identity`")
        // Runs the spec's post-migration hook once the rebuilt table is in place.
        callback.onPostMigrate(connection)
    }
}
