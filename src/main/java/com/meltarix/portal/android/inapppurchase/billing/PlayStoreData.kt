/*
 * Product details and owned product ids read from the Play Store.
 */
package com.meltarix.portal.android.inapppurchase.billing

import com.android.billingclient.api.ProductDetails

data class PlayStoreData(
    val productDetails: List<ProductDetails>,
    val purchasedProductIds: List<String>,
)
