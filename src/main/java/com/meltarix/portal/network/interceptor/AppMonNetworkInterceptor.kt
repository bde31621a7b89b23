/*
 * Times every OkHttp request and logs the result for hosts outside HOST_BLACKLIST. For server
 * errors it also sends a monitoring event named by a shortened host-and-path string.
 */
package com.meltarix.portal.network.interceptor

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
        // Drops segments containing @, all-digit segments and ones starting with MF8, so
        // /api/user@x/123/Folder becomes api/Folder.
        val pathSegments = request.url.encodedPathSegments
            .filterNot { it.contains("@") || TextUtils.isDigitsOnly(it) || it.startsWith("MF8") }
        val path = pathSegments
            .joinToString(separator = "/")
            .replace(";jsessionid=([A-Z0-9a-z-])+".toRegex(), "")
        val host = request.url.host
        val shortRequestUrl = "$host/$path"
        val response = chain.proceed(request)
        val statusCode = response.code
        // Measured from when the request was sent until proceed returned the response.
        val responseTime = System.currentTimeMillis() - response.sentRequestAtMillis
        if (host !in HOST_BLACKLIST) {
            Timber.v("Request to %s took %s ms and the response code was %s", shortRequestUrl, responseTime, statusCode)
            // Only status 500 and above is reported; 4xx responses are logged but not sent.
            if (statusCode >= 500) {
                Timber.v("Send to AppMon")
                appMonProxy.sendEvent(
                    AppMonEvent.Monitoring(
                        MonitoringEventName(shortRequestUrl),
                        mapOf("responseCode" to statusCode.toString(), "responseTime" to responseTime.toString())
                    )
                )
            }
        }
        return response
    }
}
