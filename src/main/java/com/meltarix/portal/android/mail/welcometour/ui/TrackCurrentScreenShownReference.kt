/*
 * Wraps the view model's trackCurrentScreenShown as a no-argument callback.
 */
package com.meltarix.portal.android.mail.welcometour.ui

internal class TrackCurrentScreenShownReference(private val viewModel: WelcomeTourViewModel) : () -> Unit {
    override fun invoke() = viewModel.trackCurrentScreenShown()
}
