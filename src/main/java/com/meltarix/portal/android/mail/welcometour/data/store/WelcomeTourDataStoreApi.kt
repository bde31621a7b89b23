/*
 * Declares the write side of the per-account onboarding flavour storage.
 */
package com.meltarix.portal.android.mail.welcometour.data.store

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor

interface WelcomeTourDataStoreApi {

    suspend fun saveFlavour(accountUuid: String, flavour: OnboardingFlavor)
}
