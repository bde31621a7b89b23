/*
 * Answers the ad-free question by delegating to PayMailManager's check of whether the customer is
 * ad-free.
 */
package com.meltarix.portal.ads

import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.manager.PayMailManager

class BillingAdFreeStateProvider(private val payMailManager: PayMailManager) : AdFreeStateProvider {
    override fun isAdFree(): Boolean {
        return payMailManager.isAdFreeCustomer()
    }
}
