package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

/**
 * Passes the result of the smart inbox setting request on to the view model.
 */
class SmartInboxSettingUpdate(
    private val model: OnboardingViewModel,
    private val isSuccessful: Boolean,
) {
    /**
     * Reports only the success flag. The call suspends, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        model.handleSmartInboxUploadPermission(isSuccessful)
    }
}
