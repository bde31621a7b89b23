/*
 * Holds a product list and whether it is placeholder data, defaulting to an empty, non-placeholder
 * state.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.data.ProductData

internal data class ProductDataState(
    val isPlaceHolderData: Boolean = false,
    val productDataList: List<ProductData> = emptyList()
)
