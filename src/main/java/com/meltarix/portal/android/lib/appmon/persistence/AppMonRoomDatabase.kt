/*
 * Room database for the three AppMon tables, at schema version 1.
 */
package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * MapTypeConverter stores the map fields as TEXT columns.
 */
@Database(entities = [MonitoringEntity::class, ErrorEntity::class, MeasurementEntity::class], version = 1, exportSchema = false)
@TypeConverters(MapTypeConverter::class)
abstract class AppMonRoomDatabase : RoomDatabase() {
    abstract fun appMonEntityDao(): AppMonEntityDao
}
