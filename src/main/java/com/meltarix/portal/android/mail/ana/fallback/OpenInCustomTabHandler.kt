/*
 * Opens a fallback URI in a custom tab when the context is an Activity. Otherwise, or if the tab
 * launch throws, it opens the URI through the external URL launcher, and the result reflects
 * whichever launch ran last.
 */
package com.meltarix.portal.android.mail.ana.fallback

import android.app.Activity
import android.content.Context
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.ana.action.FallbackAction.OpenInBrowser
import timber.log.Timber

class OpenInCustomTabHandler(
    val customTabsLauncher: CustomTabsLauncher,
    val externalUrlLauncher: ExternalUrlLauncher,
) : FallbackActionHandler<OpenInBrowser> {
    override fun handle(
        action: OpenInBrowser,
        context: Context,
    ): Boolean {
        // Custom tabs are only attempted from an Activity, so an application or service context
        // goes straight to the external launcher.
        if (context !is Activity) {
            return launchInBrowser(action, context)
        }
        return try {
            customTabsLauncher.launch(action.uriToOpen, context)
            true
        } catch (e: Exception) {
            Timber.e(e)
            launchInBrowser(action, context)
        }
    }

    /**
     * Turns the launcher's Result into a Boolean after logging the failure.
     */
    private fun launchInBrowser(
        action: OpenInBrowser,
        context: Context,
    ): Boolean =
        externalUrlLauncher
            .launchExternalUrl(action.uriToOpen, context)
            .onFailure { exception ->
                Timber.e(exception, "OpenInBrowserChannel: no browser found for ${action.uriToOpen}")
            }.isSuccess
}
