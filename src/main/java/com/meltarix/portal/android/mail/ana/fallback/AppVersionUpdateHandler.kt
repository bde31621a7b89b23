/*
 * Handles the HandleUpdate fallback action by passing its source URI, as a string, to the external
 * URL launcher together with the caller's context.
 */
package com.meltarix.portal.android.mail.ana.fallback

import android.content.Context
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.ana.action.FallbackAction.HandleUpdate
import javax.inject.Inject
import timber.log.Timber

/**
 * Opens an update link (its host names the update service) outside the app.
 */
class AppVersionUpdateHandler @Inject constructor(
    private val externalUrlLauncher: ExternalUrlLauncher,
) : FallbackActionHandler<HandleUpdate> {
    /**
     * Returns true when the launch succeeds; a failed launch is logged as an error with its
     * exception and yields false.
     */
    override fun handle(
        action: HandleUpdate,
        context: Context,
    ): Boolean =
        externalUrlLauncher
            .launchExternalUrl(action.sourceUri.toString(), context)
            .onFailure { exception ->
                Timber.e(exception, "AppVersionUpdateHandler: no app found for ${action.sourceUri}")
            }.isSuccess
}
