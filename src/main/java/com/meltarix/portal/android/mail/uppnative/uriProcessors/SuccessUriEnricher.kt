/*
 * Adds a per-call success URI to a given URI and returns the enriched URI, the success URI and its
 * id. The success URI is built from scheme, host and path string resources plus a fresh random id.
 * Its id query parameter is the value that DoneUriParser.parse compares against verificationId.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.uppnative.R
import java.util.UUID

@StabilityInferred(parameters = 1)
internal class SuccessUriEnricher(appContext: Context) {
    private val successUriScheme = appContext.resources.getString(R.string.successUri_scheme)
    private val successUriHost = appContext.resources.getString(R.string.successUri_host)
    private val successUriPath = appContext.resources.getString(R.string.successUri_path)

    // Returns enriched uri, successUri and verification id
    fun enrich(inputUri: Uri): Triple<Uri, Uri, String> {
        // A new random UUID is drawn on every call, so each enriched URI carries its own id.
        val verificationId = UUID.randomUUID().toString()
        val successUri = Uri.Builder().scheme(successUriScheme).authority(successUriHost)
            .appendPath(successUriPath).appendQueryParameter("id", verificationId).build()
        // buildUpon keeps the input's existing query parameters, and the whole success URI is
        // encoded as the value of one upp:successURI parameter.
        val enrichedUri = inputUri.buildUpon().appendQueryParameter("upp:successURI", successUri.toString()).build()

        return Triple(enrichedUri, successUri, verificationId)
    }
}
