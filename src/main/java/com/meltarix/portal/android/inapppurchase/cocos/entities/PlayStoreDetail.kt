/*
 * Carries a store product's id, title and description, with price and period strings and the
 * micros amount defaulting to empty or zero.
 */
package com.meltarix.portal.android.inapppurchase.cocos.entities

data class PlayStoreDetail @JvmOverloads constructor(
    val productId: String,
    val description: String,
    val title: String,
    val price: String = "",
    val subscriptionPeriod: String = "",
    val freeTrialPeriod: String = "",
    val priceAmountMicros: Long = 0L
)
