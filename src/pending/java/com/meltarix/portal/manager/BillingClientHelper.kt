package com.meltarix.portal.manager

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails

/**
 * Helper class for provide billing client and query SKU details.
 */
open class BillingClientHelper {
    /**
     * The purchase listener ignores all updates; this client is used only to query SKU details.
     */
    fun provideBillingClient(context: Context): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { _: BillingResult, _: List<Purchase>? -> }
            .build()
    }

    suspend fun querySkuDetails(billingClient: BillingClient, requestedSku: String) : SkuDetails? {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(requestedSku))
            .setType(BillingClient.SkuType.SUBS).build()

        // Queries subscriptions only, and returns null when the list is null or no entry matches
        // the SKU exactly.
        return billingClient.querySkuDetails(skuDetailsParams).skuDetailsList?.firstOrNull { it.sku == requestedSku }
    }
}
