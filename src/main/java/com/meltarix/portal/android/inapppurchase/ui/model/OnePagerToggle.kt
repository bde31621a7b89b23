/*
 * Groups product cards under an optional name and an optional discount label.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

internal data class OnePagerToggle(
    val name: String?,
    val discountText: String?,
    val cards: List<UiProductCard>
)
