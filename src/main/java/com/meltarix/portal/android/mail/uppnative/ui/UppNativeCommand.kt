package com.meltarix.portal.android.mail.uppnative.ui

import android.net.Uri

/**
 * Commands the view model sends to the activity; each one is handled by the when in
 * listenToUppNativeStatusChanges, so a new subtype needs a branch there.
 */
internal sealed interface UppNativeCommand {

    /**
     * Requests closing this activity.
     */
    data object Finish : UppNativeCommand

    /**
     * Open the custom tab with the given URI.
     */
    data class OpenCustomTab(val tabUri: Uri, val successUri: Uri) : UppNativeCommand

    /**
     * Requests closing this activity and passing the control to the given target URI in ANA.
     */
    data class FinishAndFollow(val targetUri: Uri) : UppNativeCommand
}
