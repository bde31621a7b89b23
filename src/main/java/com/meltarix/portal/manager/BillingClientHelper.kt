/*
 * Builds billing clients and looks up a single subscription product, converting the result into
 * the older SkuDetails form. Callers keep that form as JSON and rebuild it later. The conversion
 * picks price and period from the product's pricing phases.
 */
package com.meltarix.portal.manager

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.queryProductDetails

import org.json.JSONObject

/**
 * Helper class for provide billing client and query SKU details.
 */
open class BillingClientHelper {
    /**
     * The purchase listener ignores all updates, so clients built here report nothing about
     * purchases made through them.
     */
    fun provideBillingClient(context: Context): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { _: BillingResult, _: List<Purchase>? -> }
            .build()
    }

    /**
     * Suspends until the query completes and returns null when the list is null or no entry has
     * exactly the requested product id.
     */
    suspend fun querySkuDetails(billingClient: BillingClient, requestedSku: String) : SkuDetails? {
        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(requestedSku)
                .setProductType(BillingClient.ProductType.SUBS).build())).build()

        return billingClient.queryProductDetails(productDetailsParams).productDetailsList
            ?.firstOrNull { it.productId == requestedSku }?.let { toSkuDetails(it) }
    }

    /**
     * The details in the SKU form the callers keep: price and period of the last paid pricing
     * phase, the free trial period of a free phase.
     */
    private fun toSkuDetails(details: ProductDetails): SkuDetails {
        // Phases from all offers are joined in order, for example a free P1W trial phase followed
        // by paid P1M phases.
        val phases = details.subscriptionOfferDetails.orEmpty().flatMap { it.pricingPhases.pricingPhaseList }
        // With phase amounts [0, 1990000, 4990000], this picks the 4990000 phase. If every phase
        // is free, the price fields below become empty or zero.
        val paidPhase = phases.lastOrNull { it.priceAmountMicros > 0 }
        val json = JSONObject()
            .put("productId", details.productId)
            .put("type", details.productType)
            .put("title", details.title)
            .put("description", details.description)
            .put("price", paidPhase?.formattedPrice ?: "")
            .put("price_amount_micros", paidPhase?.priceAmountMicros ?: 0L)
            .put("price_currency_code", paidPhase?.priceCurrencyCode ?: "")
            .put("subscriptionPeriod", paidPhase?.billingPeriod ?: "")
            .put("freeTrialPeriod", phases.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: "")
        // The keys match what SkuDetails reads, so getSku, getPrice and getSubscriptionPeriod
        // return the values written above.
        return SkuDetails(json.toString())
    }
}
