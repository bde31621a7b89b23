/*
 * Closed set of fallback outcomes: prompt for or handle an update around a TargetUri, or hand a
 * raw URI string to the system or a browser.
 */
package com.meltarix.portal.android.mail.ana.action

import com.meltarix.portal.android.mail.ana.uri.TargetUri

sealed interface FallbackAction {
    data class ShowUpdatePrompt(val pendingUri: TargetUri) : FallbackAction

    data class HandleUpdate(val sourceUri: TargetUri) : FallbackAction

    data class OpenInSystem(val uriToOpen: String) : FallbackAction

    data class OpenInBrowser(val uriToOpen: String) : FallbackAction
}
