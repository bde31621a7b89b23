package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Error entity
 */
@Entity(tableName = TABLE_ERROR)
data class ErrorEntity(
        @PrimaryKey val id: String,
        val error: String,
        val extraProperties: Map<String, String>,
        val increment: Int = 1
)
