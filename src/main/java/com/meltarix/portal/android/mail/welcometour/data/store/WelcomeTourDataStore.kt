package com.meltarix.portal.android.mail.welcometour.data.store

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor

interface WelcomeTourDataStore {

    /**
     * Stored onboarding flavour for the given account.
     */
    suspend fun flavour(accountUuid: String): OnboardingFlavor
}
