/*
 * Keeps a stored billing inventory in step with the user's subscriptions as reported by a
 * BillingClient. updateUserInventoryIfNeeded checks needsUpdate, starts an asynchronous
 * subscription query and marks the inventory updated. The query's callback handles the purchase
 * list. An empty list clears every product. Otherwise each purchase is matched against each
 * BillingProduct to add or remove products, and unacknowledged purchases are acknowledged. The
 * resulting product IDs are then saved as a comma-joined string.
 */
package com.meltarix.portal.ui

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.meltarix.portal.android.mail.commons.UserInventoryDelegate
import com.meltarix.portal.billing.BillingProduct
import com.meltarix.portal.billing.BillingUserInventory
import timber.log.Timber

class MailUserInventoryDelegate(
    private val billingUserInventory: BillingUserInventory
): UserInventoryDelegate{

    /**
     * Acknowledgement runs asynchronously, and setAcknowledgementDone is called only when the
     * result code is OK, so a failed acknowledgement leaves the inventory flag unchanged.
     */
    private fun acknowledgePurchaseIfNeeded(billingClient: BillingClient, purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val methodName = "acknowledgePurchaseIfNeeded"
            Timber.d("$methodName - not acknowledged yet")
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                val RC = billingResult.responseCode
                Timber.d("Purchase acknowledgement result: $RC - ${billingResult.debugMessage}")
                if (RC == BillingClient.BillingResponseCode.OK) {
                    billingUserInventory.setAcknowledgementDone()
                }
            }
        }
    }

    private fun getPurchasesAndUpdateBillingUserInventory(billingClient: BillingClient) {
        val queryParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // The query's billing result is ignored, so the purchase list is passed on whatever the
        // response code.
        billingClient.queryPurchasesAsync(queryParams) { _, purchases ->
            updateBillingUserInventory(billingClient, purchases)
        }
    }

    private fun handlePurchases(
        billingClient: BillingClient,
        purchases: List<Purchase>
    ): MutableSet<String> {
        val allPurchasedInventoryProductIds =
            billingUserInventory.allPurchasedProductProductId
        // Splitting the stored comma-separated string into a set collapses duplicate IDs.
        val allPurchasedProductIds =
            allPurchasedInventoryProductIds.split(",").toMutableSet()
        for (billingProduct in BillingProduct.values()) {
            for (purchase in purchases) {
                // Only the first product ID of each purchase is examined.
                val purchasedProductId = purchase.products[0]
                // Each product-purchase pair is checked. A purchased match adds the product and
                // its ID, and any other pair removes that ID and that BillingProduct.
                if (billingProduct.matches(purchasedProductId) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    billingUserInventory.addProduct(billingProduct)
                    billingUserInventory.setPurchasedProductId(purchasedProductId)
                    allPurchasedProductIds.add(purchasedProductId)
                    acknowledgePurchaseIfNeeded(billingClient, purchase)
                } else {
                    allPurchasedProductIds.remove(purchasedProductId)
                    billingUserInventory.removeProduct(billingProduct)
                }
            }
        }
        return allPurchasedProductIds
    }

    private fun updateBillingUserInventory(
        billingClient: BillingClient,
        purchases: List<Purchase>
    ) {
        // An empty list clears all products and yields null, so the stored ID string is left as it
        // was.
        val allPurchasedProductIds =
            if (purchases.isEmpty()) {
                billingUserInventory.removeAllProducts()
                null
            } else {
                handlePurchases(billingClient, purchases)
            }
        allPurchasedProductIds?.let { nonNullSet ->
            billingUserInventory.allPurchasedProductProductId = nonNullSet.joinToString(",")
        }
    }

    override fun updateUserInventoryIfNeeded(billingClient: BillingClient) {
        if (billingUserInventory.needsUpdate()) {
            getPurchasesAndUpdateBillingUserInventory(billingClient)
            // The timestamp is set right after the query starts, without waiting for its callback.
            billingUserInventory.setUpdatedNow()
        }
    }
}
