package com.meltarix.portal.android.inapppurchase.ui

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

import kotlinx.coroutines.CoroutineScope

/**
 * Queries the billing client for product details and returns the list of matching product details to the caller.
 *
 * @param productId id of the subscription product to query.
 */
internal class InAppPurchaseViewModelOnPurchaseClickedProductDetailsListClosure1x1(
    private val productId: String,
    private val viewModel: InAppPurchaseViewModel,
) : suspend (CoroutineScope) -> List<ProductDetails>? {
    /**
     * Returns null or an empty list when the billing client finds no details; the caller must
     * handle both.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ProductDetails>? {
        // The product is queried as a subscription, so an in-app product with the same id is not
        // found.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Suspends until the billing client answers.
        val productDetailsResult = viewModel.billingClient.queryProductDetails(params)
        return productDetailsResult.productDetailsList
    }
}
