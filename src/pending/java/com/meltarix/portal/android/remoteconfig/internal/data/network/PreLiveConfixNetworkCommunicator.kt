/*
 * Fetches the config root from the pre-live service by handing a callable to the module network
 * communicator, which supplies the callable's first argument and applies an OAuth scope chosen by
 * hint, all on the injected IO dispatcher.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class PreLiveConfixNetworkCommunicator(
    private val networkCommunicator: ModuleNetworkCommunicator,
    private val preLiveConfixService: ConfixService,
    private val ioDispatcher: CoroutineDispatcher
) : ConfixCommunicator {

    override suspend fun fetchConfigSet(parameters: Map<String, String>): Response<ConfigRootDto> =
        withContext(ioDispatcher) {
            // The caller's parameters map goes to the service call as given, and ConfixService is
            // named as the service class.
            networkCommunicator.executeNetworkCallable(
                networkCallable = NetworkCallable { preLiveConfixService.fetchConfigSet(it, parameters) },
                serviceClass = ConfixService::class.java,
                oAuthScopeProvider = remoteConfigOAuthScope
            )
        }

    /**
     * Declared below the function but initialised at construction, so it is set before any fetch
     * can run; it picks remoteConfigAndroidAtHint from the resolver.
     */
    private val remoteConfigOAuthScope = ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.pacExposer.remoteConfigAndroidAtHint
    }
}
