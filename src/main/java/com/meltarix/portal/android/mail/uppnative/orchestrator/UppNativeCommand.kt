package com.meltarix.portal.android.mail.uppnative.orchestrator

import android.net.Uri
import com.meltarix.portal.android.mail.ana.channel.Resolution

/**
 * The next step to execute after a navigation to the "success" uri.
 */
sealed interface UppNativeCommand {

    data class ReloadSuccessUri(val successUri: Uri) : UppNativeCommand

    data object Finish : UppNativeCommand

    data class FinishAndFollow(val anaResolution: Resolution) : UppNativeCommand

    /**
     * Carries successUri together with the tab URI, so the flow can continue at the success URI.
     */
    data class OpenCustomTab(val tabUri: Uri, val successUri: Uri) : UppNativeCommand
}
