package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Monitoring Entity.
 */
@Entity(tableName = TABLE_MONITORING)
data class MonitoringEntity(
        @PrimaryKey val id: String,
        val event: String,
        val extraProperties: Map<String, String>,
        val increment: Int = 1
)
