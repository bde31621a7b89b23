/*
 * Declares a single contract method that implementers receive a BillingClient through.
 */
package com.meltarix.portal.android.mail.commons

import com.android.billingclient.api.BillingClient

interface UserInventoryDelegate {
    fun updateUserInventoryIfNeeded(billingClient: BillingClient)
}
