/*
 * Table name and the fixed primary key shared by the update-alert entity.
 */
@file:JvmName("AlertCenterUpdateAlertStateEntityKt")

package com.meltarix.portal.android.mail.alertcenter.data.local.room

const val ALERT_CENTER_UPDATE_ALERT_TABLE_NAME = "alertCenterUpdateAlert"
const val ALERT_CENTER_UPDATE_ALERT_SINGLETON_ID = 0
