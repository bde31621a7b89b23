/*
 * Asks the billing layer for the details of one subscription product, found by its id.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.meltarix.portal.android.inapppurchase.billing.BillingApi

suspend fun queryProductDetailsList(
    productId: String,
    billingClient: BillingApi
): List<ProductDetails>? {
    // The product type is fixed to SUBS, so only subscription products are looked up here.
    val product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build()

    val productList = listOf(product)

    val productDetailsParams = QueryProductDetailsParams.newBuilder()
        .setProductList(productList)
        .build()

    val productDetailsResult = billingClient.queryProductDetails(productDetailsParams)
    // The result's list is passed through unchanged and can be null, as the return type allows.
    return productDetailsResult.productDetailsList
}
