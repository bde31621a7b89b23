package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import retrofit2.Response

/**
 * Base of the per-service communicators of one account: builds the service from the account's PAC
 * data on first use and runs each call through the account's [NetworkCommunicator] with the
 * OAuth scope the service names.
 */
abstract class ModuleNetworkCommunicator(
    protected val networkCommunicator: NetworkCommunicator,
) {
    /**
     * Names the OAuth scope of a service; ByHint reads the scope hint from the PAC data, which the
     * scope resolver turns into the scope.
     */
    sealed interface OAuthScopeProvider {
        class ByHint(val hint: (PacsAndResolver) -> String?) : OAuthScopeProvider
    }

    abstract fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean

    abstract fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>)

    @Throws(RequestException::class)
    protected fun <R, S : Any> executeNetworkCallable(
        networkCallable: NetworkCallable<R>,
        retrofitInterfaceType: Class<S>,
        oAuthScopeProvider: OAuthScopeProvider,
    ): Response<R> {
        val pacs = networkCommunicator.requestPAC() ?: throw RequestException("No PAC data")
        if (!isRetrofitServiceReady(retrofitInterfaceType)) {
            initRetrofitService(pacs.pacExposer, retrofitInterfaceType)
        }
        val scope = when (oAuthScopeProvider) {
            is OAuthScopeProvider.ByHint -> pacs.scopeResolver.resolveScope(oAuthScopeProvider.hint(pacs))
        } ?: throw RequestException("No OAuth scope for $retrofitInterfaceType")
        return networkCommunicator.executeNetworkCall(networkCallable, scope)
    }

    /**
     * The same call as [executeNetworkCallable], for callers outside a coroutine: it blocks the
     * calling thread until the response is there.
     */
    @Throws(RequestException::class)
    protected fun <R, S : Any> executeNetworkCallableBlocking(
        networkCallable: NetworkCallable<R>,
        retrofitInterfaceType: Class<S>,
        oAuthScopeProvider: OAuthScopeProvider,
    ): Response<R> = executeNetworkCallable(networkCallable, retrofitInterfaceType, oAuthScopeProvider)
}
