package com.meltarix.portal.android.mail.operationqueue.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase.Companion.OPERATION_TABLE_NAME

/**
 * Passing id 0 on insert makes Room generate the key; dataJson lives in the column named data.
 */
@Entity(tableName = OPERATION_TABLE_NAME)
class OperationStoreEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val operationType: OperationType,
    @ColumnInfo(name = "data")
    val dataJson: String
)
