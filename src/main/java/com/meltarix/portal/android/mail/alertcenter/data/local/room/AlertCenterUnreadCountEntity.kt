package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.Entity
import androidx.room.PrimaryKey

const val ALERT_CENTER_UNREAD_COUNT_TABLE_NAME = "alertCenterUnreadCount"

/**
 * The last known number of unread alerts of one account, as the alert center's meta info reported it.
 */
@Entity(tableName = ALERT_CENTER_UNREAD_COUNT_TABLE_NAME)
data class AlertCenterUnreadCountEntity(
    @PrimaryKey
    val accountUuid: String,
    val unreadCount: Int
)
