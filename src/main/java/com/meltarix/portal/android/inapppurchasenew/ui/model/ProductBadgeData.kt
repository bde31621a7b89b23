/*
 * A badge label and its color role, used on product cards.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

data class ProductBadgeData(
    val text: String,
    val color: IapColors,
)
