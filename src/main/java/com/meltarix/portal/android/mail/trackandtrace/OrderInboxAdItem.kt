/*
 * Holds one inbox ad for the order list. It carries the display fields and image entities, and
 * hands its identity fields up to OrderAdShippable.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity

/**
 * The identity values are passed to OrderAdShippable positionally in the order id, adId, adUuid,
 * mailType, accountUid, which differs from the declaration order here.
 */
data class OrderInboxAdItem(
    override val id: String,
    override var adId: Long = 0L,
    override val mailType: String = "",
    override var adUuid: String = "",
    override val accountUid: String = "",
    var optOutUri: String = "",
    var iconUri: String = "",
    var subject: String = "",
    var previewText: String = "",
    var isRead: Boolean = false,
    var sender: String = "",
    var avatarIconUri: String = "",
    var contactColor: Int = 0,
    var isFallback: Boolean = false,
    var images: List<InboxAdImageEntity> = emptyList(),
) : OrderAdShippable(id, adId, adUuid, mailType, accountUid)
