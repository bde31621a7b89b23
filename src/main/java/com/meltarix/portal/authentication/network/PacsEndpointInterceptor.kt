/*
 * Rewrites placeholder request URLs to a real endpoint before OkHttp sends them. Requests that
 * PacsUrlPlaceholder does not recognise pass through unchanged. For the rest, the base URL is
 * taken from the PacExposer reached through the default account's network communicator, and
 * replaceUrlWith swaps in its scheme and host.
 */
package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.PacsUrlPlaceholder
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.di.AuthenticationScope

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

@AuthenticationScope
class PacsEndpointInterceptor(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val accountManager: AccountManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val placeholderUrl = PacsUrlPlaceholder.from(originalRequest.url)
        val newRequest = if (placeholderUrl == null) {
            originalRequest
        } else {
            // The default account is looked up on every matching request, and any failure to get
            // the PacExposer propagates out of intercept, so the request is never sent.
            val newBaseUrl = placeholderUrl.getBaseUrl(provideMobileContext(accountManager.getDefaultAccount()))
            originalRequest.replaceUrlWith(newBaseUrl)
        }
        return chain.proceed(newRequest)
    }

    private fun provideMobileContext(account: Account2?): PacExposer {
        if (account == null) throw AccountUnavailableException("Failed to get MobileContext, default account was null")

        val comm = networkCommunicatorProvider.getNetworkCommunicator(account)
        return try {
            val commPac = comm.requestPAC()
            val mobileContext = commPac?.pacExposer
            // A null PAC response and a null pacExposer both end here; the catch below logs and
            // rethrows this and every other exception.
            mobileContext ?: throw IllegalStateException("Mobile context was null")
        } catch (e: Exception) {
            Timber.e(e, "Failed to get MobileContext, ${e.message}")
            throw e
        }
    }
}

fun Request.replaceUrlWith(baseUrl: String?): Request {
    if (baseUrl.isNullOrBlank()) {
        throw IllegalArgumentException("base url is null")
    }
    val customBaseUrl = baseUrl.toHttpUrl()
    // Only scheme and host come from the base URL: the original request's path and query are kept,
    // and any path in the base URL is ignored.
    val newUrl: HttpUrl = url.newBuilder()
        .scheme(customBaseUrl.scheme)
        .host(customBaseUrl.host)
        .build()
    return newBuilder().url(newUrl).build()
}
