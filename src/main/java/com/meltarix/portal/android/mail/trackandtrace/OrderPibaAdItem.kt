/*
 * Holds one piba ad slot for the order list, with account and ad-unit identifiers and display
 * flags.
 */
package com.meltarix.portal.android.mail.trackandtrace

/**
 * isUnread defaults to true, so a new item counts as unread until it is set.
 */
data class OrderPibaAdItem(
    override val id: String,
    override var adId: Long = 0L,
    override val mailType: String = "",
    override var adUuid: String = "",
    override val accountUid: String = "",
    var accountId: Long = 0L,
    var adUnitId: String = "",
    var showVisuals: Boolean = false,
    var isUnread: Boolean = true
) : OrderAdShippable(id, adId, adUuid, mailType, accountUid)
