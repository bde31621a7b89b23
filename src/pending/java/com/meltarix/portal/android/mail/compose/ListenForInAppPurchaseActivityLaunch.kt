/*
 * Suspends while collecting iapActivityLaunchEvents, so each request starts the purchase screen
 * through InAppPurchaseLaunchCollector.
 */
package com.meltarix.portal.android.mail.compose

internal suspend fun MailComposeActivity.listenForInAppPurchaseActivityLaunch() {
    viewModel.iapActivityLaunchEvents.collect(InAppPurchaseLaunchCollector(this))
}
