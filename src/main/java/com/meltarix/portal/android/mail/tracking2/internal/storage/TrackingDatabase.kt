package com.meltarix.portal.android.mail.tracking2.internal.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity

/**
 * Stores the tracking events queued until they are sent.
 */
@Database(entities = [TrackingEventEntity::class], version = 1, exportSchema = false)
internal abstract class TrackingDatabase : RoomDatabase() {

    abstract fun trackingDao(): TrackingDao

    companion object {
        /** No schema version before the first one, so there is nothing to migrate yet. */
        val ALL_MIGRATIONS: Array<Migration> = emptyArray()
    }
}
