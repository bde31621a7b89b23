/*
 * Room row for the update alert's availability, state, target version and creation time; the
 * default id gives every such row one shared key.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ALERT_CENTER_UPDATE_ALERT_TABLE_NAME)
data class AlertCenterUpdateAlertStateEntity (
    @PrimaryKey
    val id: Int = ALERT_CENTER_UPDATE_ALERT_SINGLETON_ID,
    val isAvailable: Boolean,
    val alertState: String = "UNREAD",
    val targetVersionCode: Int = 0,
    val creationTimestamp: Long = 0
)
