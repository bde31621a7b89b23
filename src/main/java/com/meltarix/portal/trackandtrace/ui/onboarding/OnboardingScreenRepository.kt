/*
 * Looks up the onboarding flow set for an account on the IO dispatcher, then maps that flow to the
 * set of onboarding screens to show, with one screen set for each flow value.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingScreenRepository(
    private val onboardingFlowRepository: OnboardingFlowRepository,
) {
    suspend fun screens(accountUuid: String): OnboardingScreens {
        return withContext(Dispatchers.IO) {
            onboardingFlowRepository.flowByAccount(accountUuid).toOnboardingScreens()
        }
    }

    /**
     * The when is exhaustive, so a new OnboardingFlow value fails to compile until it is mapped
     * here.
     */
    private fun OnboardingFlow.toOnboardingScreens() =
        when (this) {
            OnboardingFlow.SHOW_ALL_STEPS -> OnboardingScreens.All
            OnboardingFlow.SKIP_SMART_INBOX_STEP -> OnboardingScreens.WithoutSmartInbox
            OnboardingFlow.WIZARD_DISABLED -> OnboardingScreens.None
        }
}
