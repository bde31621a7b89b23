/*
 * Fires one blocking HTTP GET for a tracking pixel through the injected OkHttp client and maps the
 * outcome to a PixelSendResult. Because execute() is synchronous, the call blocks the calling
 * thread until a response arrives or the request fails.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.TimeRetriever
import java.io.IOException
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

@TrackingScope
class PixelSender(
    private val okHttpClient: OkHttpClient,
    private val timeRetriever: TimeRetriever
) {

    fun sendPixel(url: String): PixelSendResult {
        // Appending the current time as t makes each request URL unique, so a cache cannot answer
        // it.
        val urlWithCacheBusterParameter = "$url?t=${timeRetriever.getCurrentTimeMillis()}"
        Timber.d("sendPixelBatch: %s", urlWithCacheBusterParameter)
        val userAgent = System.getProperty("http.agent", "Android") ?: EMPTY
        // For example, a default locale of en_US becomes "en-us".
        val acceptLanguage = Locale.getDefault().toString().lowercase(Locale.getDefault()).replace("_", "-")
        val request = Request.Builder().url(urlWithCacheBusterParameter).addHeader("User-Agent", userAgent)
            .addHeader("Accept-Language", acceptLanguage).build()

        // Non-2xx responses and IOExceptions yield RETRY, and any other exception yields FAILURE;
        // use closes the response on every path.
        try {
            okHttpClient.newCall(request).execute().use { response ->
                return if (response.isSuccessful) {
                    Timber.d("Send successful: %s - %s", response.request.url, response.code)
                    PixelSendResult.SEND
                } else {
                    Timber.w("Send failed: %s - %s", response.request.url, response.code)
                    PixelSendResult.RETRY
                }
            }
        } catch (ioe: IOException) {
            return PixelSendResult.RETRY
        } catch (e: Exception) {
            return PixelSendResult.FAILURE
        }
    }

    private companion object {
        const val EMPTY = ""
    }
}
