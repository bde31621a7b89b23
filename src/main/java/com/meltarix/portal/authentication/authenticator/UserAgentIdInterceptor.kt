/*
 * Adds the provider's user agent id as an X-UI-UA-ID header to each request passing through the
 * OkHttp chain. header() replaces any value already set under that name.
 */
package com.meltarix.portal.authentication.authenticator

import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import okhttp3.Interceptor
import okhttp3.Response

private const val X_UI_UA_ID = "X-UI-UA-ID"

/**
 * Sends the app installation's user agent id with every request.
 */
class UserAgentIdInterceptor(private val userAgentIdProvider: UserAgentIdProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(X_UI_UA_ID, userAgentIdProvider.userAgentId).build())
}
