/*
 * A URL that fails validation is logged and dropped without any request. A valid URL is sent by
 * TrackingSender on the IO dispatcher, and any response it returns is closed at once.
 */
package com.meltarix.portal.android.mail.tracking.adtracker

import com.meltarix.portal.android.mail.tracking.URLUtilWrapper
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import timber.log.Timber

/**
 * Calls a custom tracking URL (an ad's pixel) with the tracking cookies.
 */
class AdTracker(
    private val httpClientProvider: HttpClientProvider,
    private val cookieStore: PersistentCookieStore,
    private val trackingSender: TrackingSender,
    private val urlUtilWrapper: URLUtilWrapper
) {
    suspend fun send(url: String) {
        if (!urlUtilWrapper.isValidUrl(url)) {
            Timber.w("trackCustomUrl: invalid url %s", url)
            return
        }
        withContext(Dispatchers.IO) {
            try {
                trackingSender.send(httpClientProvider, { Request.Builder() }, cookieStore, URI(url))?.close()
            } catch (e: IOException) {
                Timber.w(e, "trackCustomUrl failed")
            }
        }
    }
}
