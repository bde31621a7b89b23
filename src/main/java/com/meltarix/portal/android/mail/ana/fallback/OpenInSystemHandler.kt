/*
 * Hands a fallback URI to the external URL launcher, logs any failure and reports whether the
 * launch succeeded.
 */
package com.meltarix.portal.android.mail.ana.fallback

import android.content.Context
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.ana.action.FallbackAction.OpenInSystem
import timber.log.Timber

class OpenInSystemHandler(
    private val externalUrlLauncher: ExternalUrlLauncher,
) : FallbackActionHandler<OpenInSystem> {
    override fun handle(
        action: OpenInSystem,
        context: Context,
    ): Boolean =
        externalUrlLauncher
            .launchExternalUrl(action.uriToOpen, context)
            .onFailure { exception ->
                Timber.e(exception, "OpenInSystemHandler: no app found for ${action.uriToOpen}")
            }.isSuccess
}
