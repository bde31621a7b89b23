/*
 * Room database that holds the single operations table and uses OperationStoreConverters to map
 * OperationType columns. commandStoreDao returns the DAO that OperationStore uses, and the
 * constants name the database file, the table and the schema version.
 */
package com.meltarix.portal.queue.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [OperationStoreEntity::class], version = OperationStoreDatabase.OPERATION_DB_VERSION, exportSchema = false)
@TypeConverters(OperationStoreConverters::class)
abstract class OperationStoreDatabase : RoomDatabase() {

    abstract fun commandStoreDao(): OperationStoreDao

    companion object {

        const val OPERATION_DB_NAME = "operation_store.db"
        const val OPERATION_TABLE_NAME = "operations"
        const val OPERATION_DB_VERSION = 1
    }
}
