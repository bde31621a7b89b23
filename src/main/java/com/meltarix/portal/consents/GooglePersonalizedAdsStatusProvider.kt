/*
 * Builds the extras bundle for personalized-ads requests.
 */
package com.meltarix.portal.consents

import android.os.Bundle

private const val NO_PERSONALIZED_ADS_PARAM = "npa"

class GooglePersonalizedAdsStatusProvider(
    private val consentStatusProvider: ConsentStatusProvider,
    private val googleConsentStorage: GoogleConsentStorage
) {

    fun getPersonalizedAdsBundle(): Bundle {
        return Bundle().apply {
            // The npa entry is added only when no TC or AC string is stored; it is "1" if any
            // account opted out of a fullConsent flag or there are no accounts, else "0".
            if (!googleConsentStorage.hasConsentString()) {
                putString(NO_PERSONALIZED_ADS_PARAM, consentStatusProvider.hasAnyUserOptedOutInt(*TracoUserConsentStorage.fullConsent).toString())
            }
        }
    }
}
