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
internal data class TrackingEventEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "c_id") val id: Long = 0,
    @ColumnInfo(name = "c_created_at") val createdAt: Long,
    @ColumnInfo(name = "c_payload") val payload: String,
    // Account the event belongs to (if any)
    @ColumnInfo(name = "c_account_uuid") val accountUuid: String? = null
)
