/*
 * Wraps a single BillingClient and turns its callback into a shared flow of results, each tagged
 * with the payload given at launch. launchBillingFlow queues the payload, and the
 * purchases-updated listener dequeues one per callback on the IO scope before emitting.
 * Subscription queries go through the suspending queryPurchasesAsync. fetchPurchasedProductIds
 * turns connection and query errors into PlayStoreDataException, but lets cancellation pass
 * through.
 */
package com.meltarix.portal.android.inapppurchase.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class BillingApiImpl(
    appContext: Context,
    @CoroutineScopeQualifier(Scope.IO) ioScope: CoroutineScope
) : BillingApi {

    /**
     * No replay or buffer is configured, so emit waits for active collectors, and a result emitted
     * while nobody collects is lost.
     */
    private val _purchaseResults = MutableSharedFlow<BillingApi.PurchaseResult>()
    private val purchaseResults: SharedFlow<BillingApi.PurchaseResult> = _purchaseResults.asSharedFlow()
    override fun getPurchaseResults() = purchaseResults

    /**
     * FIFO order ties the Nth launch to the Nth callback; two launches A then B pair the first
     * callback with A.
     */
    private val payloadQueue: Queue<BillingPayload> = LinkedList()

    private val listener = PurchasesUpdatedListener { billingResult, purchaseList ->
        ioScope.launch {
            // payloads queued by launchBillingFlow are matched to the callbacks in order
            val payload = payloadQueue.poll()
                ?: return@launch Timber.tag("BillingApiI").w(
                    "Received PurchasesUpdated callback without a queued payload."
                )
            _purchaseResults.emit(BillingApi.PurchaseResult(billingResult, payload, purchaseList))
        }
    }

    /**
     * Declared after listener because property initializers run in order; otherwise setListener
     * would receive an uninitialized value.
     */
    private val billingClient = BillingClient.newBuilder(appContext)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .setListener(listener)
        .build()

    override suspend fun startConnection(): BillingResult {
        return billingClient.connect()
    }

    override suspend fun queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        return billingClient.queryProductDetails(params)
    }

    /**
     * Only subscription purchases are searched. The first one that lists sku and is PURCHASED
     * wins, so pending ones are skipped.
     */
    override suspend fun queryPurchaseToken(sku: String): String? {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS).build()
        val result = billingClient.queryPurchasesAsync(params)
        // A non-OK response code yields null, the same as finding no match.
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val purchase = result.purchasesList.firstOrNull {
                it.products.contains(sku) && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            purchase?.purchaseToken
        } else {
            null
        }
    }

    override fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams,
        payload: BillingPayload
    ) {
        // The payload is queued before launching so it is already waiting when the listener fires.
        payloadQueue.add(payload)
        billingClient.launchBillingFlow(activity, params)
    }

    /**
     * connect is called on every use, and any non-OK code becomes a PlayStoreDataException that
     * carries the code.
     */
    private suspend fun ensureConnected() {
        val result = billingClient.connect()
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            throw PlayStoreDataException(
                "Cant IAP: Unable to connect to the Play Store to fetch the data (code: ${result.responseCode})"
            )
        }
    }

    /**
     * Returns the IDs of owned subscriptions, flattened across purchases, or throws
     * PlayStoreDataException when connecting or querying fails.
     */
    override suspend fun fetchPurchasedProductIds(): List<String> {
        val purchasesResult: PurchasesResult

        try {
            ensureConnected()
            val purchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            purchasesResult = billingClient.queryPurchasesAsync(purchasesParams)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            throw PlayStoreDataException(
                "Cant IAP: An exception occurred while fetching the Play Store data",
                e
            )
        }
        // A query that completes but reports a non-OK code is also reported as
        // PlayStoreDataException.
        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw PlayStoreDataException(
                "Cant IAP: Querying purchases from the Play Store failed (code ${purchasesResult.billingResult.responseCode})"
            )
        }
        // A purchase covering two products adds both IDs. Duplicates and pending purchases are
        // kept, and no purchases gives an empty list.
        return ArrayList<String>().apply {
            purchasesResult.purchasesList.forEach {
                addAll(it.products)
            }
        }
    }
}
