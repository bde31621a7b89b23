package com.meltarix.portal.android.mail.premium.iap_availability.di

import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo

/**
 * Provide the [PacsDownloaderRepo] in order to be able to query Purchase API's availability repo
 */
interface PremiumIapAvailabilityComponent {

    /**
     * Each call returns whatever instance this component's graph provides for the repo.
     */
    fun providePacsDownloaderRepo(): PacsDownloaderRepo
}
