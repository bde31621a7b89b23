/*
 * Declares the Room database of the track and trace cache. It has six entity tables, with one
 * abstract DAO accessor per DAO type for Room to implement. RoomConverters applies to all of them,
 * so dates and id lists are stored in one column each. The companion holds the migration array
 * handed to the database builder; it is empty, so version 7 is the only schema a kept database can
 * have.
 */
package com.meltarix.portal.android.mail.trackandtrace.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.FolderMetaEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderShipmentCrossRefEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.TrackingEntity

/**
 * Package tracking cache (orders, shipments, their tracking events), schema version 7.
 */
@Database(
    entities = [
        GenericOrderMetaEntity::class, GenericOrderEntity::class, ShipmentEntity::class,
        TrackingEntity::class, GenericOrderShipmentCrossRefEntity::class, FolderMetaEntity::class
    ],
    version = 7
)
/**
 * Declared at database level, so every entity and DAO of this database can use these conversions.
 */
@TypeConverters(RoomConverters::class)
abstract class TrackAndTraceDatabase : RoomDatabase() {
    /**
     * Room implements each accessor, and each returns a DAO bound to this database instance.
     */
    abstract fun genericOrderDao(): GenericOrderDao

    abstract fun genericOrderMetaDao(): GenericOrderMetaDao

    abstract fun shipmentDao(): ShipmentDao

    abstract fun trackingDao(): TrackingDao

    abstract fun genericOrderShipmentCrossRefDao(): GenericOrderShipmentCrossRefDao

    abstract fun folderMetaDao(): FolderMetaDao

    companion object {
        /**
         * No migration between the older schemas is kept: the builder falls back to recreating
         * the cache, which the next sync fills again.
         */
        @JvmField
        val ALL_MIGRATIONS: Array<Migration> = arrayOf()
    }
}
