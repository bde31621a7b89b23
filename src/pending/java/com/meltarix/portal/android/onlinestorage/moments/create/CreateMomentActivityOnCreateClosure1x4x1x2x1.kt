/*
 * Forwards a boolean to the view model's onboarding hide call, as a callback.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

internal class CreateMomentActivityOnCreateClosure1x4x1x2x1(
    private val viewModel: CreateMomentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(hide: Boolean) {
        viewModel.hideOnboarding(hide)
    }
}
