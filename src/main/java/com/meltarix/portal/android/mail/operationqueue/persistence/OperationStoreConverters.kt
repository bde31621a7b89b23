/*
 * Lets Room store OperationType in a text column: it is written as its operationName and rebuilt
 * from that text when read.
 */
package com.meltarix.portal.android.mail.operationqueue.persistence

import androidx.room.TypeConverter
import com.meltarix.portal.android.mail.operationqueue.OperationType

class OperationStoreConverters {
    @TypeConverter
    fun fromStringToOperationType(value: String) = OperationType(value)

    @TypeConverter
    fun fromOperationTypeToString(operationType: OperationType) = operationType.operationName
}
