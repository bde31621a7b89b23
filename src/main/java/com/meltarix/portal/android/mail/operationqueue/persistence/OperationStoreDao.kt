/*
 * Room data access for the operations table, used by OperationStore to insert, delete and list
 * stored operations.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OperationStoreDao {
    /**
     * With IGNORE, a conflicting insert is skipped and Room returns -1 instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCommand(operationStoreEntity: OperationStoreEntity): Long

    @Delete
    fun deleteCommand(operationStoreEntity: OperationStoreEntity)

    /**
     * Returns every row, unfiltered and unordered.
     */
    @Query("SELECT *FROM ${OperationStoreDatabase.OPERATION_TABLE_NAME}")
    fun getAllCommands(): List<OperationStoreEntity>
}
