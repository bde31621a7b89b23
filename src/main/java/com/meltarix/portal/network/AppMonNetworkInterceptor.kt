/*
 * Times each outgoing OkHttp request and reports server errors to monitoring. The request path is
 * reduced to a generic name first. The call then proceeds. Unless the host is excluded, the result
 * is logged, and any 5xx response is sent as a monitoring event with its code and elapsed time.
 * The response is always returned unchanged.
 */
package com.meltarix.portal.network

import android.text.TextUtils
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName
import com.meltarix.portal.appmon.MailAppMonProxy
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AppMonNetworkInterceptor(private val appMonProxy: MailAppMonProxy) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Drop identifier-like segments and session ids so the event name stays generic
        val normalizedPath: String = request.url.encodedPathSegments
            .filterNot {
                // Segments with "@", digits only, or the "MF8" prefix are removed, so
                // "/users/123/mail" becomes "users/mail".
                it.contains("@") || TextUtils.isDigitsOnly(it) || it.startsWith("MF8")
            }
            .joinToString("/")
            .replace(Regex(";jsessionid=([A-Z0-9a-z-])+"), "")

        val requestString = "${request.url.host}/$normalizedPath"

        val response = chain.proceed(request)

        val responseCode = response.code
        // Runs after proceed returns, so this measures from when the request was sent until the
        // response came back, not including reading the body.
        val diff = System.currentTimeMillis() - response.sentRequestAtMillis

        val host = request.url.host
        // Requests to the excluded hosts are neither logged nor reported.
        if (!HOST_BLACKLIST.contains(host)) {
            Timber.v("Request to %s took %s ms and the response code was %s", requestString, diff, responseCode)
            // Codes below 500, including 4xx, are only logged and produce no event.
            if (responseCode >= 500) {
                Timber.v("Send to AppMon")
                appMonProxy.sendEvent(
                    AppMonEvent.Monitoring(
                        MonitoringEventName(requestString),
                        mapOf(KEY_RESPONSE_CODE to responseCode.toString(), KEY_RESPONSE_TIME to "$diff")
                    )
                )
            }
        }

        return response
    }
}

private val HOST_BLACKLIST = listOf("android-appmon.ui-portal.com")

private const val KEY_RESPONSE_CODE = "responseCode"

private const val KEY_RESPONSE_TIME = "responseTime"
