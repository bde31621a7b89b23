/*
 * Defines the alert center's Room database at schema version 2, with two tables: unread counts per
 * account and the app update alert state. It exposes one DAO for each table. MIGRATION_1_2
 * upgrades a version 1 file by creating only the update alert table, so stored unread counts
 * survive. The CREATE statements are shared with the implementation class, so fresh installs and
 * upgrades build the same table.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Database(
    entities = [AlertCenterUnreadCountEntity::class, AlertCenterUpdateAlertStateEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AlertCenterDatabase : RoomDatabase() {

    abstract fun alertCenterUnreadCountDao(): AlertCenterUnreadCountDao

    abstract fun alertCenterUpdateAlertDao(): AlertCenterUpdateAlertDao

    companion object {
        /**
         * Version 2 keeps the state of the app update alert.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(connection: SQLiteConnection) {
                connection.execSQL(CREATE_UPDATE_ALERT_TABLE)
            }
        }

        internal const val CREATE_UNREAD_COUNT_TABLE =
            "CREATE TABLE IF NOT EXISTS `$ALERT_CENTER_UNREAD_COUNT_TABLE_NAME` (`accountUuid` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`accountUuid`))"
        internal const val CREATE_UPDATE_ALERT_TABLE =
            "CREATE TABLE IF NOT EXISTS `$ALERT_CENTER_UPDATE_ALERT_TABLE_NAME` (`id` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `alertState` TEXT NOT NULL, `targetVersionCode` INTEGER NOT NULL, `creationTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    }
}
