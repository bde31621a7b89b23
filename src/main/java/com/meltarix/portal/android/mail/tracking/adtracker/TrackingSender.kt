/*
 * Sends one tracking URL on the calling thread. It builds a client from the provider and cookie
 * store, fills a new request builder with the URL, a User-Agent and an Accept-Language from the
 * default locale, then executes the call and returns the response body.
 */
package com.meltarix.portal.android.mail.tracking.adtracker

import java.io.IOException
import java.net.URI
import java.util.Locale
import javax.inject.Provider
import okhttp3.Request
import okhttp3.ResponseBody
import timber.log.Timber

class TrackingSender {
    @Throws(IOException::class)
    fun send(
        httpClientProvider: HttpClientProvider,
        requestBuilderProvider: Provider<Request.Builder>,
        cookieStore: PersistentCookieStore,
        url: URI
    ): ResponseBody? {
        val client = httpClientProvider.provide(cookieStore, true)
        val requestBuilder = requestBuilderProvider.get()
        requestBuilder.url(url.toURL())
        requestBuilder.header("User-Agent", requireNotNull(System.getProperty("http.agent", "Android")))
        Locale.getDefault()?.let {
            // The locale is lowercased and underscores become hyphens, so en_US is sent as en-us.
            requestBuilder.header(
                "Accept-Language",
                it.toString()
                    .lowercase(it)
                    .replace("_", "-")
            )
        }
        Timber.d("trackCustomUrl: executing url sending")
        val response = client.newCall(requestBuilder.build())
            .execute()
        Timber.d(
            "trackCustomUrl: response is " + response.isSuccessful +
                " code = " + response.code + " for url " + url
        )
        // The body is returned unread and unclosed, so the caller has to consume and close it.
        return response.body
    }
}
