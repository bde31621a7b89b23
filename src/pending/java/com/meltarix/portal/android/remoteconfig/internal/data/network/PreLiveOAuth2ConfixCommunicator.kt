/*
 * Fetches the remote config set like OAuth2ConfixCommunicator but takes a ready ConfixService in
 * its constructor, so it needs no initialization step. The call runs on the IO dispatcher and is
 * delegated to the injected ModuleNetworkCommunicator together with the scope taken from
 * remoteConfigAndroidAtHint.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

public class PreLiveOAuth2ConfixCommunicator(
    private val networkCommunicator: ModuleNetworkCommunicator,
    private val preLiveConfixService: ConfixService,
    private val ioDispatcher: CoroutineDispatcher
) : ConfixCommunicator {

    /**
     * The scope is resolved only when the executor invokes this lambda with its own
     * PacsAndResolver.
     */
    private val remoteConfigOAuthScope = { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.scopeResolver.resolveScope(pacsAndResolver.pacExposer.remoteConfigAndroidAtHint)
    }

    override suspend fun fetchConfigSet(
        parameters: Map<String, String>
    ): Response<ConfigRootDto> {
        return withContext(ioDispatcher) {
            // A null access token makes this callable throw NullPointerException.
            val networkCallable = NetworkCallable<ConfigRootDto> { accessToken ->
                preLiveConfixService.fetchConfigSet(accessToken!!, parameters)
            }
            networkCommunicator.executeNetworkCallable(
                networkCallable,
                ConfixService::class.java,
                remoteConfigOAuthScope
            )
        }
    }
}
