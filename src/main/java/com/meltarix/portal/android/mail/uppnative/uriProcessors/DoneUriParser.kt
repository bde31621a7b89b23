/*
 * Turns a done URI into a UppNativeDoneResult. A URI whose id query parameter differs from
 * verificationId is ignored. A matching one with a targetURI that isNullOrEmpty does not reject
 * leads to that URI; otherwise the flow continues to the next request.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import com.meltarix.portal.android.lib.util.isNullOrEmpty

@StabilityInferred(parameters = 1)
internal class DoneUriParser {

    @Suppress("ReturnCount")
    fun parse(doneUri: Uri, verificationId: String): UppNativeDoneResult {
        // Missing values become empty strings, and a parameter name repeated in the query keeps
        // only its first value.
        val queryParams = doneUri.queryParameterNames
            .associateWith { key -> doneUri.getQueryParameter(key).orEmpty() }
        if (queryParams["id"] != verificationId) return UppNativeDoneResult.Ignore
        queryParams["targetURI"]?.toUri().let {
            // navigate to targetURI result only if corresponding id matches
            if (!it.isNullOrEmpty()) {
                return UppNativeDoneResult.LeaveAndNavigateTo(it)
            }
        }
        return UppNativeDoneResult.ContinueToNextRequest
    }
}
