/*
 * Ties one account to the ad-status source. start streams that account's ad-free flag into the
 * shared callback for as long as the flow keeps emitting. onSuccessfulPayment stores the ad-free
 * flag for the same account.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import com.meltarix.portal.android.mail.premium.advertisementstatus.datasource.AdvertisementStatusSource

class AdvertisementStatusCoordinator(
    private val advertisementStatusSource: AdvertisementStatusSource,

    private val callback: AdvertisementStatusCallback,

    private val account2: Account2,
) {

    /**
     * Manage the retrieval of AD statuses. Status updates are sent to [callback].
     */
    suspend fun start() {
        val adFreeFlow = advertisementStatusSource.getAdFreeFlow(account2.accountId)

        // collect suspends the caller while the flow is active, so start needs its own coroutine.
        // Each emitted value is forwarded in order.
        adFreeFlow.collect {
            callback.onChanged(account2.accountId, adFree = it)
        }
    }

    /**
     * Only writes the flag and does not call callback directly.
     */
    suspend fun onSuccessfulPayment() {
        advertisementStatusSource.hideAds(account2.accountId)
    }
}
