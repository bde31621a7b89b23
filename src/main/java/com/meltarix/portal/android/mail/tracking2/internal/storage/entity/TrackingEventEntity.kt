package com.meltarix.portal.android.mail.tracking2.internal.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = TABLE_NAME_TRACKING_EVENT
)
/**
 * Room row for one tracking event; id 0 lets Room assign the next key on insert, and createdAt
 * holds epoch milliseconds by caller convention.
 */
data class TrackingEventEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long = 0,
    @ColumnInfo(name = "createdAt") val createdAt: Long,
    @ColumnInfo(name = "payload") val payload: String,
    // Account the event belongs to (if any)
    @ColumnInfo(name = "accountUuid") val accountUuid: String? = null
)
