/*
 * Wraps the view model's toggleRecategorizationBottomSheet as a function taking whether to show
 * the sheet.
 */
package com.meltarix.portal.mailview.ui

private class ToggleRecategorizationBottomSheet(private val viewModel: MailViewFragmentViewModel) :
    (Boolean) -> Unit {
    override fun invoke(show: Boolean) = viewModel.toggleRecategorizationBottomSheet(show)
}
