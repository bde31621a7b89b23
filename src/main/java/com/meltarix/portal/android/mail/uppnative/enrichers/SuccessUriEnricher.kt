/*
 * Gives a URI a callback address that carries a fresh random id, so a later redirect can be
 * matched to this request. enrich builds the success URI from string resources plus an id
 * parameter, appends it to the input as upp:successURI and returns both URIs with the id.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers

import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.mail.uppnative.R
import java.util.UUID

class SuccessUriEnricher(appContext: Context) {
    private val successUriScheme: String = appContext.resources.getString(R.string.successUri_scheme)
    private val successUriHost: String = appContext.resources.getString(R.string.successUri_host)
    private val successUriPath: String = appContext.resources.getString(R.string.successUri_path)

    fun enrich(inputUri: Uri): EnrichedUris {
        // Each call draws a new random UUID.
        val verificationId = UUID.randomUUID().toString()
        val successUri = Uri
            .Builder()
            .scheme(successUriScheme)
            .authority(successUriHost)
            .appendPath(successUriPath)
            .appendQueryParameter("id", verificationId)
            .build()

        val uri = inputUri
            .buildUpon()
            .appendQueryParameter("upp:successURI", successUri.toString())
            .build()

        return EnrichedUris(uri, successUri, verificationId)
    }

    data class EnrichedUris(val callbackReadyUri: Uri, val successUri: Uri, val verificationId: String)
}
