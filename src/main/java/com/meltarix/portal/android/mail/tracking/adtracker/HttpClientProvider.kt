package com.meltarix.portal.android.mail.tracking.adtracker

import java.net.CookieManager
import java.net.CookiePolicy
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

/**
 * Builds the HTTP client of the ad tracker: cookies go through the given store.
 */
class HttpClientProvider {
    fun provide(cookieStore: PersistentCookieStore, followRedirects: Boolean): OkHttpClient =
        OkHttpClient.Builder()
            .followRedirects(followRedirects)
            .cookieJar(JavaNetCookieJar(CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL)))
            .build()
}
