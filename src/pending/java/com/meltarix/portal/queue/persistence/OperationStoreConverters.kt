/*
 * Lets Room store OperationType as its enum constant name; valueOf throws IllegalArgumentException
 * for a stored name that is not in the enum.
 */
package com.meltarix.portal.queue.persistence

import androidx.room.TypeConverter
import com.meltarix.portal.queue.OperationType

class OperationStoreConverters {

    @TypeConverter
    fun fromIntToOperationType(value: String): OperationType {
        return OperationType.valueOf(value)
    }

    @TypeConverter
    fun fromOperationTypeToString(operationType: OperationType): String {
        return operationType.toString()
    }
}
