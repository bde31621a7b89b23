package com.meltarix.portal.android.securityverification.notification.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A security verification notification that was shown for an account (client) and its confirmation process.
 */
@Entity
data class SecurityNotificationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "client_id") val clientId: String,
    @ColumnInfo(name = "confirmation_process_id") val confirmProcessId: String,
    @ColumnInfo(name = "notification_id") val notificationId: Int,
    val timestamp: Long,
)
