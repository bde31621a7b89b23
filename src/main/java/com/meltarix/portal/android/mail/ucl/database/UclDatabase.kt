/*
 * Room database at schema version 1 holding the ucl and display-information tables. It registers
 * the list and map converters, so those fields are stored as text columns, and exposes UclDao as
 * its only accessor.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity
import com.meltarix.portal.android.mail.ucl.database.entities.UclEntity

@Database(entities = [UclEntity::class, DisplayInformationEntity::class], version = 1, exportSchema = true)
@TypeConverters(ListTypeConverter::class, MapTypeConverter::class)
abstract class UclDatabase : RoomDatabase() {
    abstract fun uclDao(): UclDao
}
