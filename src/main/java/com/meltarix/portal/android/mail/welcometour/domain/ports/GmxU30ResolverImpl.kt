/*
 * Answers the GmxU30Resolver query by reading the account's stored onboarding flavour from
 * WelcomeTourDataStore and comparing it with OnboardingFlavor.GMXDETOPMAX30L.
 */
package com.meltarix.portal.android.mail.welcometour.domain.ports

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStore

internal class GmxU30ResolverImpl(
    private val dataStore: WelcomeTourDataStore,
) : GmxU30Resolver {

    override suspend fun isGmxU30(accountUuid: String): Boolean {
        return dataStore.flavour(accountUuid) == OnboardingFlavor.GMXDETOPMAX30L
    }
}
