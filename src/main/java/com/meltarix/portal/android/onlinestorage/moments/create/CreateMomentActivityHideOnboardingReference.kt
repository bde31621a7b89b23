/*
 * Wraps the view model's hideOnboarding call as a one-Boolean function object, passing the flag
 * through unchanged.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

private class CreateMomentActivityHideOnboardingReference(
    private val viewModel: CreateMomentViewModel
) : (Boolean) -> Unit {
    override fun invoke(hideOnboarding: Boolean) {
        viewModel.hideOnboarding(hideOnboarding)
    }
}
