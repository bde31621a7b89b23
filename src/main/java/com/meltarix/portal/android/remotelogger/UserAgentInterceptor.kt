/*
 * OkHttp interceptor that stamps two fixed header values, given at construction, onto each
 * outgoing request before passing it down the chain.
 */
package com.meltarix.portal.android.remotelogger

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent and X-UI-APP headers on every request.
 */
internal class UserAgentInterceptor(private val userAgent: String, private val xUiAppHeader: String) : Interceptor {
    /**
     * header() replaces any value already set under the same name rather than adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .header("X-UI-APP", xUiAppHeader)
                .build()
        )
}
