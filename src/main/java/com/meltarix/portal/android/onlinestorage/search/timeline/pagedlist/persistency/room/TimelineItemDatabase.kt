/*
 * Declares the Room database at schema version 2, whose only entity is TimelineItem. It also
 * supplies the manual migration from version 1, which keeps none of the old rows.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSyncStore

/**
 * A room database to hold the [TimelineItem]s.
 */
@Database(
    entities = [
        TimelineItem::class,
    ],
    version = 2,
    exportSchema = true,
)
public abstract class TimelineItemDatabase : RoomDatabase() {
    public abstract fun timelineItemDao(): TimelineItemDao

    public object Migrations {

        // Version 2 recreates the timeline table and clears the account's timeline sync state.
        public fun getMigrationFrom1To2(
            accountId: AccountId,
            context: Context,
        ): Migration {
            // The migration captures accountId and context, so it has to be built for a given
            // account before the database is opened.
            return object : Migration(startVersion = 1, endVersion = 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `timeline_items`")
                    // Clearing sqlite_sequence resets every AUTOINCREMENT counter in this
                    // database, so new rows restart their ids from 1.
                    db.execSQL("DELETE FROM `sqlite_sequence`")

                    // This must match what onValidateSchema expects, or Room rejects the database
                    // when it opens.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `timeline_items` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`day` INTEGER NOT NULL, " +
                            "`resourceId` INTEGER, " +
                            "`name` TEXT, " +
                            "`mimeType` INTEGER, " +
                            "`eTag` TEXT, " +
                            "`thumbnailUri` TEXT, " +
                            "`creationMillis` INTEGER, " +
                            "`parentResourceId` INTEGER, " +
                            "`description` TEXT" +
                            ")",
                    )
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_timeline_items_day` ON `timeline_items` (`day`)")

                    // This runs inside migrate, so the sync state is cleared only when an existing
                    // version 1 database is upgraded.
                    TimelineSyncStore.getInstance(accountId, context).clear()
                }
            }
        }
    }
}
