/*
 * Builds one Room timeline database per account and caches it. Each database is named after the
 * account id, registers the 1-to-2 migration and uses TRUNCATE journal mode. provideDao returns
 * the account's DAO and creates the database the first time it is asked for. deleteDatabaseFile
 * closes the cached instance and drops it from the cache before deleting the file. The cache is a
 * plain HashMap with no locking of its own.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.TimelineItemDao
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.room.TimelineItemDatabase

class TimelineItemDatabaseProvider(private val context: Context) {

    private val databases: HashMap<AccountId, TimelineItemDatabase> = HashMap()

    /**
     * Returns the cached database for the account, or builds one and caches it on the first
     * request.
     */
    private fun getDatabase(accountId: AccountId): TimelineItemDatabase {
        var database = databases[accountId]
        if (database == null) {
            database = timelineItemDatabase(accountId)
            databases[accountId] = database
        }
        return database
    }

    fun provideDao(accountId: AccountId): TimelineItemDao {
        return getDatabase(accountId).timelineItemDao()
    }

    private fun timelineItemDatabase(accountId: AccountId): TimelineItemDatabase {
        return Room.databaseBuilder(
            context,
            TimelineItemDatabase::class.java,
            constructDbName(accountId.value)
        ).addMigrations(
            TimelineItemDatabase.Migrations.getMigrationFrom1To2(accountId, context)
        ).setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
    }

    /**
     * Example: account id "abc" gives "abc_timeline.db".
     */
    private fun constructDbName(accountId: String) = "${accountId}_timeline.db"

    fun deleteDatabaseFile(accountId: AccountId) {
        // Closing first stops the cached instance from holding the file open; the map entry is
        // removed, so a later provideDao builds a fresh instance.
        databases.remove(accountId)?.close()
        context.deleteDatabase(constructDbName(accountId.value))
    }
}
