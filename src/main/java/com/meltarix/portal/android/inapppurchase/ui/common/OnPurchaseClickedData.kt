/*
 * Bundles the product, offer, pricing period and optional promo identifiers for a purchase click.
 */
package com.meltarix.portal.android.inapppurchase.ui.common

import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod

internal data class OnPurchaseClickedData(
    val productId: String,
    val uiVariant: String,
    val offerId: Long,
    val pricingPeriod: PricingPeriod,
    val promoId: String?,
)
