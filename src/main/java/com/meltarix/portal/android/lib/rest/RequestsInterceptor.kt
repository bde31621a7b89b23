/*
 * OkHttp interceptor that rewrites the headers of every request before passing it on: it sets
 * User-Agent, removes one header and sets X-UI-APP. The X-UI-APP value depends on the incoming
 * X-UI-API-KEY headers. If any of them equals the auto-upload key, the auto-backup value from
 * HeaderProvider is sent; otherwise the default value is sent.
 */
package com.meltarix.portal.android.lib.rest

import android.content.Context

import com.meltarix.android.loginlogic.R
import com.meltarix.portal.android.lib.network.headers.XUIAppHeader
import com.meltarix.portal.android.lib.string.StringUtils

import java.io.IOException

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val TRAFFIC_CONTROL_KEY = "X-UI-API-KEY"

class RequestsInterceptor : Interceptor {

    private val headerProvider: HeaderProvider
    private val autoUploadAPIKey: String

    constructor(context: Context) {
        headerProvider = HeaderProvider(context)
        // The key comes from string resources here, while the HeaderProvider constructor uses the
        // fixed key "autoupload".
        autoUploadAPIKey = context.getString(R.string.restfs_auto_backup_api_key)
    }

    constructor(headerProvider: HeaderProvider) {
        this.headerProvider = headerProvider
        autoUploadAPIKey = "autoupload"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return processHeaders(chain, originalRequest)
    }

    @Throws(IOException::class)
    private fun processHeaders(chain: Interceptor.Chain, originalRequest: Request): Response {
        val requestWithCustomHeaders = originalRequest.newBuilder()
        // header() replaces any User-Agent already on the request, so the provider's value always
        // wins; the same holds for X-UI-APP below.
        requestWithCustomHeaders.header("User-Agent", headerProvider.userAgent.value)

        val xuiAppHeader = headerProvider.xuiAppHeader
        val headerProviderToUse: XUIAppHeader =
            when (needsFeatureSpecificHeader(originalRequest.headers)) {
                true -> headerProvider.autoBackupXUIAppHeader
                false -> xuiAppHeader
            }
        requestWithCustomHeaders.removeHeader("MAIL_TRAFFIC_CONTROL-KEY");
        requestWithCustomHeaders.header("X-UI-APP", headerProviderToUse.value)

        val customRequest = requestWithCustomHeaders.build()
        return chain.proceed(customRequest)
    }

    private fun needsFeatureSpecificHeader(headers: Headers?): Boolean {
        if (headers != null) {
            // values() returns every value of a repeated header, so one match among several is
            // enough. A request without the header yields an empty list and false.
            val headerValues = headers.values(TRAFFIC_CONTROL_KEY)
            for (headerValue in headerValues) {
                if (isAutoUploadApiKey(headerValue)) return true
            }
        }
        return false
    }

    private fun isAutoUploadApiKey(key: String): Boolean {
        return StringUtils.areEqual(autoUploadAPIKey, key)
    }
}
