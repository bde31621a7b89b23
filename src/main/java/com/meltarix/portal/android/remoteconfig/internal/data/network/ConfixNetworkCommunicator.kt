/*
 * Fetches user config through the ModuleNetworkCommunicator machinery. It overrides the base
 * class's readiness and init hooks. Initialization builds the Retrofit service from the
 * PacExposer's remote config URI and keeps it in confixService. fetchConfigSet runs on the IO
 * dispatcher and hands executeNetworkCallable a callable that uses an access token to call the
 * token-based service method. The OAuth scope comes from the exposer's remote config hint.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class ConfixNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val retrofitServiceFactory: RetrofitServiceFactory,
    private val ioDispatcher: CoroutineDispatcher,
) : ModuleNetworkCommunicator(
        networkCommunicator,
    ),
    ConfixCommunicator {
    /**
     * Null until initRetrofitService succeeds; both the readiness check and the fetch callable
     * read it.
     */
    private var confixService: ConfixService? = null

    /**
     * A hint-based scope provider that picks the remote config hint out of the exposer it is
     * given.
     */
    private val remoteConfigOAuthScope =
        ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { pacExposer ->
            pacExposer.pacExposer.remoteConfigAndroidAtHint
        }

    /**
     * isInstance is false for null, so the service reports not ready until confixService has been
     * created.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(confixService)
    }

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>,
    ) {
        when {
            // isAssignableFrom also accepts supertypes, so both ConfixService and, for example,
            // Any::class.java pass. Any unrelated type throws IllegalStateException through
            // error().
            retrofitInterfaceType.isAssignableFrom(ConfixService::class.java) -> {
                confixService =
                    createRestService(
                        pacExposer.remoteConfigAndroidUri,
                        ConfixService::class.java,
                    )
            }
            else -> error("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    private fun <T> createRestService(
        baseUrl: String,
        service: Class<T>,
    ): T {
        return retrofitServiceFactory
            .create(
                baseUrl = baseUrl,
                serviceType = service,
            )
    }

    /**
     * The whole call, including executeNetworkCallable, runs on ioDispatcher.
     */
    override suspend fun fetchConfigSet(parameters: Map<String, String>): Response<ConfigRootDto> =
        withContext(ioDispatcher) {
            executeNetworkCallable(
                networkCallable =
                    NetworkCallable { accessToken ->
                        val service = confixService
                        if (service != null) {
                            // The token from executeNetworkCallable is passed as is as the
                            // Authorization header.
                            service.fetchConfigSet(accessToken, parameters)
                        } else {
                            // Reached when this instance never had its service initialized.
                            throw ServiceNotInitializedException(ConfixService::class.java)
                        }
                    },
                retrofitInterfaceType = ConfixService::class.java,
                oAuthScopeProvider = remoteConfigOAuthScope,
            )
        }
}
