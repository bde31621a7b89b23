/*
 * Fetches the remote config set through an OAuth-scoped network call, running it on the injected
 * IO dispatcher. initRetrofitService must run first: it builds the ConfixService from the URI that
 * PacExposer exposes and stores it in confixService, and isRetrofitServiceReady reports whether
 * that has happened. fetchConfigSet wraps the service call in a NetworkCallable and passes it,
 * with a scope derived from remoteConfigAndroidAtHint, to the inherited executeNetworkCallable.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.remoteconfig.internal.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

@ExcludeFromJacocoGeneratedReport
internal class OAuth2ConfixCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val retrofitServiceFactory: RetrofitServiceFactory,
    private val ioDispatcher: CoroutineDispatcher
) : ModuleNetworkCommunicator(networkCommunicator),
    ConfixCommunicator {

    /**
     * Stays null until initRetrofitService succeeds, so isRetrofitServiceReady returns false
     * before then because isInstance(null) is false.
     */
    private var confixService: ConfixService? = null

    /**
     * The scope is computed only when the executor invokes this lambda, using whichever
     * PacsAndResolver it supplies.
     */
    private val remoteConfigOAuthScope = { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.scopeResolver.resolveScope(pacsAndResolver.pacExposer.remoteConfigAndroidAtHint)
    }

    private fun <T> createRestService(baseUrl: String, service: Class<T>): T {
        return retrofitServiceFactory.create(baseUrl, service)
    }

    override suspend fun fetchConfigSet(
        parameters: Map<String, String>
    ): Response<ConfigRootDto> {
        return withContext(ioDispatcher) {
            // Yields null while the service has not been initialized yet
            val networkCallable = NetworkCallable<ConfigRootDto> { accessToken ->
                confixService?.fetchConfigSet(accessToken!!, parameters)
            }
            executeNetworkCallable(
                networkCallable,
                ConfixService::class.java,
                remoteConfigOAuthScope
            )
        }
    }

    override fun <T> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // This passes for ConfixService itself and for any of its supertypes, such as Any, and
        // every other interface type goes to the throw.
        if (retrofitInterfaceType.isAssignableFrom(ConfixService::class.java)) {
            // A null remoteConfigAndroidUri throws NullPointerException here, and confixService
            // keeps its previous value.
            confixService = createRestService(
                pacExposer.remoteConfigAndroidUri!!,
                ConfixService::class.java
            )
        } else {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override fun <T> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(confixService)
    }
}
