/*
 * Ties a product ID to optional pricing, a button and offer and promo IDs. When no variant is
 * given, uiVariant falls back to the product ID.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

data class UiOffer(
    val productId: String,
    val pricing: Pricing? = null,
    val uiVariant: String = productId,
    val button: UiButton?,
    val offerId: Long,
    val promoId: String?
)
