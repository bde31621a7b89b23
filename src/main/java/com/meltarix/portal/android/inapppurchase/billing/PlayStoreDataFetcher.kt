/*
 * Reads subscription details and owned subscription product ids from the Play Store in one
 * suspending call. It builds a fresh client, connects it through the shared connect extension,
 * then runs the details query and the purchases query in sequence. Both results come back together
 * in PlayStoreData, and failures surface as PlayStoreDataException.
 */
package com.meltarix.portal.android.inapppurchase.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

class PlayStoreDataFetcher(
    private val billingClientProvider: BillingClientProvider,
) {

    @Throws(PlayStoreDataException::class)
    suspend fun fetchPlayStoreData(productIds: List<String>): PlayStoreData {
        // Every id is queried as a subscription; for example, ids "a" and "b" become two SUBS
        // product entries.
        val products = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val client = billingClientProvider.provideBillingClient()

        val billingConnectResult = client.connect()
        // This exception carries no cause, so the response code and debug message are dropped.
        if (billingConnectResult.responseCode != BillingResponseCode.OK) {
            throw PlayStoreDataException(
                "Unable to connect to the play store to fetch the data",
            )
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(products)
                .build()

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // The connect check sits outside this try, so its exception is not wrapped a second time.
        return try {
            // A null details list becomes empty, so productDetails may be empty without an
            // exception.
            val productDetails = client.queryProductDetails(queryProductDetailsParams)
                .productDetailsList
                ?: emptyList()
            // One purchase can cover several products; two purchases holding one and two products
            // yield three ids.
            val activePurchasedProductIds = client.queryPurchasesAsync(queryPurchasesParams)
                .purchasesList
                .flatMap { it.products }

            PlayStoreData(
                productDetails = productDetails,
                purchasedProductIds = activePurchasedProductIds,
            )
        } catch (e: Exception) {
            // Any failure from either query is rethrown with the original kept as the cause.
            throw PlayStoreDataException(
                "An exception occurred while fetching the play store data",
                e,
            )
        }
    }
}
