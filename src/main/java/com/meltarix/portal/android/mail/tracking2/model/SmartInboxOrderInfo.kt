/*
 * Order data with nullable id, position and unread count; shipments default to an empty list and
 * are never null.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class SmartInboxOrderInfo(
    val id: String? = null,
    val position: Int? = null,
    val unreadMailCount: Int? = null,
    val shipments: List<SmartInboxShipmentInfo> = emptyList()
)
