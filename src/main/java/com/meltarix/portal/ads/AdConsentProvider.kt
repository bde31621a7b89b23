/*
 * Gives ad code one entry point for consent checks and the personalized-ads bundle, passing each
 * call straight to one of two injected providers.
 */
package com.meltarix.portal.ads

import android.os.Bundle

import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.consents.TracoFlag

class AdConsentProvider (
    private val consentStatusProvider: ConsentStatusProvider,
    private val googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider
) {
    fun areAllFlagsOptedIn(accountUuid: String, vararg flags: TracoFlag): Boolean =
        consentStatusProvider.areAllFlagsOptedIn(accountUuid, *flags)

    /**
     * Each read calls the provider again; this class stores no bundle.
     */
    val personalizedAdsBundle: Bundle get() = googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle()
}
