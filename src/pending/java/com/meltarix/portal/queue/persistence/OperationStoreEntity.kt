package com.meltarix.portal.queue.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.queue.OperationType

@Entity(tableName = OperationStoreDatabase.OPERATION_TABLE_NAME)
class OperationStoreEntity(@PrimaryKey(autoGenerate = true) val id: Long = 0,
                           val operationType: OperationType,
                           val dataJson: String)
