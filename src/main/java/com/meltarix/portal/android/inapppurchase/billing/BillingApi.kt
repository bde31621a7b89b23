/*
 * Exposes Play Billing as suspend calls plus a Flow of purchase results. Callers connect, query
 * product details or owned items, and launch a purchase with a BillingPayload. That payload later
 * returns alongside the billing result and purchases in a PurchaseResult on getPurchaseResults.
 */
package com.meltarix.portal.android.inapppurchase.billing

import android.app.Activity

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload

import kotlinx.coroutines.flow.Flow

interface BillingApi {
    suspend fun startConnection(): BillingResult

    suspend fun queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult

    /**
     * Yields the purchase token for sku, or null when no matching purchase is found or the query
     * fails.
     */
    suspend fun queryPurchaseToken(sku: String): String?

    fun getPurchaseResults(): Flow<PurchaseResult>

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams, payload: BillingPayload)

    @Throws(PlayStoreDataException::class)
    suspend fun fetchPurchasedProductIds(): List<String>

    /**
     * purchaseList is nullable because the billing listener may deliver no list, for example on
     * failure or cancellation.
     */
    data class PurchaseResult(
        val billingResult: BillingResult,
        val payload: BillingPayload,
        val purchaseList: List<Purchase>?
    )
}
