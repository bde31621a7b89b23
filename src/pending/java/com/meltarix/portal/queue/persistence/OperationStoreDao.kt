/*
 * Room access to the operations table: read every row, delete one by primary key, or insert one
 * and get the new row id. REPLACE only matters when an entity reuses an existing id.
 */
package com.meltarix.portal.queue.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.queue.persistence.OperationStoreDatabase.Companion.OPERATION_TABLE_NAME

@Dao
interface OperationStoreDao {

    @get:Query("SELECT * FROM $OPERATION_TABLE_NAME")
    val allCommands: List<OperationStoreEntity>

    @Delete
    fun deleteCommand(commandEntity: OperationStoreEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCommand(commandEntity: OperationStoreEntity): Long
}
