/*
 * Suspends while collecting iapActivityLaunchErrorEvents, showing each message as a snackbar
 * through InAppPurchaseLaunchErrorCollector.
 */
package com.meltarix.portal.android.mail.compose

internal suspend fun MailComposeActivity.listenForInAppPurchaseActivityLaunchErrors() {
    viewModel.iapActivityLaunchErrorEvents.collect(InAppPurchaseLaunchErrorCollector(this))
}
