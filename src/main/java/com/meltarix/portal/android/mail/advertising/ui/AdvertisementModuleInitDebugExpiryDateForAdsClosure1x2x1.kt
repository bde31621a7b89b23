/*
 * Suspend callback for the debug drawer that calls expireAllInboxAds on the inbox ads repository
 * and ignores its scope argument.
 */
package com.meltarix.portal.android.mail.advertising.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Expire all inbox ads
 */
internal class AdvertisementModuleInitDebugExpiryDateForAdsClosure1x2x1(
    private val module: AdvertisementModule,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        module.inboxAdsRepository.expireAllInboxAds()
    }
}
