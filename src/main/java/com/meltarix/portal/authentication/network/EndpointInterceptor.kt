package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.UrlPlaceholder
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.di.AuthenticationScope

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * We use a dummy host to communicate with our backend services within this library.
 * This [Interceptor] will process the [UrlPlaceholder] and replace it, when actually executing the request against the endpoint.
 *
 * To add a new dummy HOST, just insert a new [UrlPlaceholder] enum constant.
 *
 * @see UrlPlaceholder
 */
@AuthenticationScope
internal class EndpointInterceptor(
        private val networkCommunicatorProvider: NetworkCommunicatorProvider,
        private val accountManager: AccountManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentRequest = chain.request()
        // Requests to any other host pass through untouched, without looking up an account or PAC.
        val urlPlaceholder = UrlPlaceholder.from(currentRequest.url)
                ?: return chain.proceed(currentRequest)
        return chain.proceed(
                currentRequest.replaceUrlWith(
                        urlPlaceholder.getBaseUrl(provideMobileContext(accountManager.getDefaultAccount()))
                )
        )
    }

    private fun provideMobileContext(account: Account2?): PacExposer {
        // Throws instead of proceeding, so a placeholder request is never sent to the dummy host
        // when no default account exists.
        account ?: throw AccountUnavailableException("Failed to get IAPFacadeService host, default account was null")

        val networkCommunicator = networkCommunicatorProvider.getNetworkCommunicator(account)
        return try {
            // A null PAC or null exposer becomes an IllegalStateException, so it is logged and
            // rethrown below like any other failure.
            networkCommunicator.requestPAC()?.pacExposer ?: error("Mobile context was null")
        } catch (e: Exception) {
            // Logs and rethrows, so the failure still reaches the OkHttp caller.
            Timber.e(e, "Failed to get IAPFacadeService host, ${e.message}")
            throw e
        }
    }
}
