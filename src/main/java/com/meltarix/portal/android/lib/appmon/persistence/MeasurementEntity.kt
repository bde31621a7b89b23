package com.meltarix.portal.android.lib.appmon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Measurement Entity.
 */
@Entity(tableName = TABLE_MEASUREMENT)
data class MeasurementEntity(

        @PrimaryKey val id: String,
        val durations: Map<String, Long>,
        val extraProperties: Map<String, String>

)
