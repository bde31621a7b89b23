package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardUiData

/**
 * Represents a tab in the one-pager UI with its content and metadata.
 */
data class OnePagerTab(
    val label: String,
    val discountText: String? = null,
    val cards: List<ProductCardUiData>,
)
