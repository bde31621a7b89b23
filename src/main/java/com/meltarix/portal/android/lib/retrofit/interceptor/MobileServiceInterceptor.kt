/*
 * Redirects requests aimed at a MobileService placeholder host to that service's real endpoint
 * with an access token, and passes all other requests through untouched. For a match, it reads the
 * account id header, gets that account's executor and resolves the base URL and scope. It then
 * rewrites scheme, host and port, and lets the executor run the call with a token through modify.
 */
package com.meltarix.portal.android.lib.retrofit.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class MobileServiceInterceptor(private val authorisedRequestExecutorProvider: AuthorisedRequestExecutorProvider): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val service = asMobileService(originalRequest.url) ?: return chain.proceed(originalRequest)

        try {
            val accountId = originalRequest.headers[HEADER_ACCOUNT_ID]
            if (accountId.isNullOrBlank()) {
                throw IllegalArgumentException("Account id header is not added!")
            }
            val authorisedExecutor = authorisedRequestExecutorProvider.provide(accountId)
            val pacsExposer = authorisedExecutor.pacsExposer ?: throw IllegalArgumentException("Request not possible, mobile context was null!")
            val scopeResolver = authorisedExecutor.scopeResolver ?: throw IllegalArgumentException("Request not possible, scope resolver was null!")
            val baseUrl = service.getBaseUrl(pacsExposer)
            val url = originalRequest.url.mergeWith(baseUrl)
            return authorisedExecutor.executeCall(service.getOAuthScope(scopeResolver, pacsExposer)) { token ->
                val request = chain.request().modify(url, token)
                chain.proceed(request)
            }
        } catch (ioException: IOException) {
            throw ioException
        } catch (throwable: Throwable) {
            throw IOException("Interceptor chain processing error", throwable)
        }
    }
}
