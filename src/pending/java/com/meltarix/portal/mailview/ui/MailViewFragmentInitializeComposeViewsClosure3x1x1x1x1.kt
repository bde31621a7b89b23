/*
 * Callback that passes the requested visibility of the recategorization bottom sheet straight to
 * the view model's toggleRecategorizationBottomSheet.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewFragmentInitializeComposeViewsClosure3x1x1x1x1(
    private val viewModel: MailViewFragmentViewModel,
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        viewModel.toggleRecategorizationBottomSheet(visible)
    }
}
