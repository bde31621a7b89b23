/*
 * Adapts the view model's onPageRendered into a no-argument callback.
 */
package com.meltarix.portal.android.mail.welcometour.ui

internal class PageRenderedReference(private val viewModel: WelcomeTourViewModel) : () -> Unit {
    override fun invoke() = viewModel.onPageRendered()
}
