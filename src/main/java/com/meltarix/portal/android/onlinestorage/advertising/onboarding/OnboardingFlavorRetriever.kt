package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import com.meltarix.portal.android.onlinestorage.network.SessionController

/**
 * Retrieves an [OnboardingFlavor] from the session's pac exposer.
 */
class OnboardingFlavorRetriever(private val sessionController: SessionController) {

    /**
     * Returns the [OnboardingFlavor] of the given account.
     *
     * @param accountUuid the account uuid
     * @return the flavor, or null if [SessionController.getPacExposer] returns null.
     */
    fun getOnboardingFlavor(accountUuid: String): OnboardingFlavor? {
        // A missing pac exposer makes the result null instead of throwing, so callers must handle
        // a null flavor.
        val pacExposer = sessionController.getPacExposer(accountUuid)
        return pacExposer?.getOnboardingFlavor()
    }
}
