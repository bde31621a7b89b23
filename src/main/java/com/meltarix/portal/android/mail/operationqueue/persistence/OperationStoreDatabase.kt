/*
 * Room database that holds only the operations table, with the type converters that map
 * OperationType.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [OperationStoreEntity::class],
    version = OperationStoreDatabase.OPERATION_DB_VERSION,
    exportSchema = false
)
@TypeConverters(OperationStoreConverters::class)
abstract class OperationStoreDatabase : RoomDatabase() {
    abstract fun commandStoreDao(): OperationStoreDao

    companion object {
        /**
         * Schema export is off, so any change to the entity needs this number raised and a
         * migration supplied.
         */
        const val OPERATION_DB_VERSION = 1

        const val OPERATION_TABLE_NAME: String = "operations"
    }
}
