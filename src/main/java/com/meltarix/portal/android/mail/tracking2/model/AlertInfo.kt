/*
 * Event extra with optional alert items, total count and unread count.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AlertInfo(
    val alertItems: List<AlertItem>? = null,
    val alertCount: Int? = null,
    val alertUnreadCount: Int? = null,
) : AdditionalTracking2Info
