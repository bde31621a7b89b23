/*
 * Lists the three outcomes of DoneUriParser.parse: ignore a done URI for another verification,
 * continue to the next request, or leave and open a target URI.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred

internal sealed interface UppNativeDoneResult {
    @StabilityInferred(parameters = 1)
    object Ignore : UppNativeDoneResult

    @StabilityInferred(parameters = 1)
    object ContinueToNextRequest : UppNativeDoneResult

    @StabilityInferred(parameters = 0)
    data class LeaveAndNavigateTo(val targetUri: Uri) : UppNativeDoneResult
}
