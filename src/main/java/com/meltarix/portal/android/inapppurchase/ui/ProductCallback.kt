/*
 * Receives product card clicks: purchase by product id, or opening a contract link.
 */
package com.meltarix.portal.android.inapppurchase.ui

internal interface ProductCallback {
    fun onPurchaseClick(productId: String)
    fun onOpenContractClick(url: String)
}
