/*
 * Immutable display data for one product button; only id and text are required, so an unset button
 * is filled, non-premium and monthly.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod

data class ProductButtonData(
    val productId: String = "",
    val id: Long,
    val text: String,
    val type: Type = Type.FILLED,
    val applyPremiumLookAndFeel: Boolean = false,
    val promoSticker: String? = null,
    val freeTrial: String? = null,
    val headline: String? = null,
    val description: String? = null,
    val uiVariant: String = "",
    val pricingPeriod: PricingPeriod = PricingPeriod.MONTH,
    val promoId: String? = null,
    val link: String? = null
) {
    /**
     * Visual style of the button; FILLED is used whenever type is omitted.
     */
    enum class Type {
        FILLED, TEXT, TONAL
    }
}
