/*
 * Builds a new BillingClient on every call, with pending one-time purchases enabled and a
 * purchases-updated listener that ignores each update, so purchases are only read by querying.
 */
package com.meltarix.portal.android.inapppurchase.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.meltarix.portal.android.inapppurchase.di.IAPScope

@IAPScope
class BillingClientProvider(
    private val context: Context,
) {

    fun provideBillingClient(): BillingClient {
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
        return BillingClient.newBuilder(context)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener { _, _ -> }
            .build()
    }
}
