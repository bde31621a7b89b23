/*
 * Suspends while collecting anaResolutionEvents, handing each Resolution to an
 * AnaResolutionCollector bound to this activity.
 */
package com.meltarix.portal.android.mail.compose

internal suspend fun MailComposeActivity.listenForAnaResolutionEvents() {
    viewModel.anaResolutionEvents.collect(AnaResolutionCollector(this))
}
