/*
 * Sealed Shippable base whose subclasses may override its open fields; adId and adUuid are
 * mutable.
 */
package com.meltarix.portal.android.mail.trackandtrace

sealed class OrderAdShippable(
    open val id: String,
    open var adId: Long,
    open var adUuid: String,
    open val mailType: String,
    open val accountUid: String
) : Shippable
