package com.meltarix.portal.android.mail.trackandtrace

import java.util.Date

/**
 * The location where are more than one shipments bundled (tracking numbers or links)
 */
class Order(
    val orderId: String,
    val shopName: String?,
    val orderDescription: String?,
    val orderCreationTimestamp: Date,
    val orderModificationTimestamp: Date?,
    val unreadMailCount: Int?,
    val brandAvatarUri: String?,
    val sealUri: String?,
    val mailUids: List<String>,
    val shipments: List<Shipment>
) : Shippable
