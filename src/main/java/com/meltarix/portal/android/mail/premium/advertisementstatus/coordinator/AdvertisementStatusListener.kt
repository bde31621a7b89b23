/*
 * Reacts to a successful premium purchase by marking that account as ad-free.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator

import com.meltarix.portal.android.mail.premium.result.PremiumResultListener

/**
 * Asks [AdvertisementStatusCoordinator] to hide the ad immediately on successful
 * payment.
 */
class AdvertisementStatusListener(
    private val advertisementStatusCoordinatorFactory: AdvertisementStatusCoordinatorFactory,
) : PremiumResultListener {

    override suspend fun onSuccess(accountUuid: String) {
        // get builds and caches a coordinator when none exists, so this works before start has
        // run.
        advertisementStatusCoordinatorFactory.get(accountUuid).onSuccessfulPayment()
    }
}
